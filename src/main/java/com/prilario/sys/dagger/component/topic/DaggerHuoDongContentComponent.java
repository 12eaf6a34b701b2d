/*
 * Assembles the objects that HuoDongContentActivity needs, using Dagger. The Builder collects an
 * AppComponent and a MainModule, and build() hands them to initialize(). initialize() chains
 * providers: the HuoDong service API from MainModule feeds the presenter's members injector, the
 * presenter provider wraps that injector, and the activity injector combines the presenter
 * provider with SharedPreferences and Context taken from the AppComponent. inject() is the only
 * public use of this chain.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideHuoDongServiceApiFactory;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.topic.HuoDongContentPresenter;
import com.prilario.sys.presenter.topic.HuoDongContentPresenter_Factory;
import com.prilario.sys.presenter.topic.HuoDongContentPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.HuoDongContentActivity;
import com.prilario.sys.view.activity.topic.HuoDongContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHuoDongContentComponent implements HuoDongContentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<HuoDongServiceApi> provideHuoDongServiceApiProvider;

  private MembersInjector<HuoDongContentPresenter> huoDongContentPresenterMembersInjector;

  private Provider<HuoDongContentPresenter> huoDongContentPresenterProvider;

  private MembersInjector<HuoDongContentActivity> huoDongContentActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that
   * appComponent is set and filled in a default MainModule.
   */
  private DaggerHuoDongContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Nothing in this class caches the value, so each get() goes back to the AppComponent. A null
    // result throws NullPointerException with the message below instead of being injected.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Copied from the builder when the factory is made, so later changes to that builder do
          // not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Order matters here. Each create() call receives the current field value, so a provider must
    // be assigned before the line that passes it on; otherwise null would be wired into the chain.
    this.provideHuoDongServiceApiProvider =
        MainModule_ProvideHuoDongServiceApiFactory.create(builder.mainModule);
    this.huoDongContentPresenterMembersInjector =
        HuoDongContentPresenter_MembersInjector.create(provideHuoDongServiceApiProvider);
    this.huoDongContentPresenterProvider =
        HuoDongContentPresenter_Factory.create(huoDongContentPresenterMembersInjector);
    this.huoDongContentActivityMembersInjector =
        HuoDongContentActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, huoDongContentPresenterProvider);
  }

  @Override
  public void inject(HuoDongContentActivity huoDongContentActivity) {
    huoDongContentActivityMembersInjector.injectMembers(huoDongContentActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public HuoDongContentComponent build() {
      // MainModule is optional and gets a default instance when none was supplied. AppComponent
      // has no default, so build() fails with an IllegalStateException that names it.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHuoDongContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
