/*
 * Supplies HuoDongListFragment with its dependencies through Dagger. The Builder gathers an
 * AppComponent and an optional MainModule. initialize() links the HuoDong service API into the
 * presenter's members injector, wraps that injector in a presenter provider, and pairs it with
 * SharedPreferences from the AppComponent for the fragment injector. No Context provider is built,
 * because the fragment injector is created from only two providers.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideHuoDongServiceApiFactory;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.topic.HuoDongListPresenter;
import com.prilario.sys.presenter.topic.HuoDongListPresenter_Factory;
import com.prilario.sys.presenter.topic.HuoDongListPresenter_MembersInjector;
import com.prilario.sys.view.fragment.topic.HuoDongListFragment;
import com.prilario.sys.view.fragment.topic.HuoDongListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHuoDongListComponent implements HuoDongListComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<HuoDongServiceApi> provideHuoDongServiceApiProvider;

  private MembersInjector<HuoDongListPresenter> huoDongListPresenterMembersInjector;

  private Provider<HuoDongListPresenter> huoDongListPresenterProvider;

  private MembersInjector<HuoDongListFragment> huoDongListFragmentMembersInjector;

  private DaggerHuoDongListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Looks up SharedPreferences on every get(). A null from the AppComponent becomes a
    // NullPointerException carrying the message below.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Each step consumes the field set just before it, so these assignments must stay in this
    // order. Moving one down would hand null to the next create() call.
    this.provideHuoDongServiceApiProvider =
        MainModule_ProvideHuoDongServiceApiFactory.create(builder.mainModule);
    this.huoDongListPresenterMembersInjector =
        HuoDongListPresenter_MembersInjector.create(provideHuoDongServiceApiProvider);
    this.huoDongListPresenterProvider =
        HuoDongListPresenter_Factory.create(huoDongListPresenterMembersInjector);
    this.huoDongListFragmentMembersInjector =
        HuoDongListFragment_MembersInjector.create(
            getSharedPreferencesProvider, huoDongListPresenterProvider);
  }

  @Override
  public void inject(HuoDongListFragment huoDongListFragment) {
    huoDongListFragmentMembersInjector.injectMembers(huoDongListFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public HuoDongListComponent build() {
      // A missing MainModule is replaced by a new default instance. A missing AppComponent cannot
      // be replaced, so build() throws IllegalStateException instead.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHuoDongListComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so the default in build() applies only
     * when this setter was never called. A second call replaces the first module.
     */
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
