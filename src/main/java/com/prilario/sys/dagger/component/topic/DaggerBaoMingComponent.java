/*
 * Assembles what a BaoMingActivity needs to be injected. Builder collects an AppComponent and a
 * MainModule, and build() checks them before constructing the component. initialize() wires
 * SharedPreferences and Context providers that read from the AppComponent, and a HuoDongServiceApi
 * provider taken from the module. The API provider goes into the BaoMingPresenter's members
 * injector, on which the presenter factory is built. inject() passes the activity to an injector
 * holding the SharedPreferences, Context and presenter providers.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideHuoDongServiceApiFactory;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.topic.BaoMingPresenter;
import com.prilario.sys.presenter.topic.BaoMingPresenter_Factory;
import com.prilario.sys.presenter.topic.BaoMingPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.BaoMingActivity;
import com.prilario.sys.view.activity.topic.BaoMingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaoMingComponent implements BaoMingComponent {
  /**
   * Asks the AppComponent for SharedPreferences on every get(); nothing in this class caches the
   * result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<HuoDongServiceApi> provideHuoDongServiceApiProvider;

  private MembersInjector<BaoMingPresenter> baoMingPresenterMembersInjector;

  private Provider<BaoMingPresenter> baoMingPresenterProvider;

  private MembersInjector<BaoMingActivity> baoMingActivityMembersInjector;

  private DaggerBaoMingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the field values as they stand at that moment. The HuoDong API
   * provider, the presenter injector and the presenter provider must be assigned in this order, or
   * a null provider would be wired in.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured during wiring. build() has already rejected a missing AppComponent, so this
          // reference is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent returns null, this throws a NullPointerException with this
            // message instead of injecting null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Each get() calls context() on the AppComponent; a null result throws a NullPointerException
    // in the same way.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideHuoDongServiceApiProvider =
        MainModule_ProvideHuoDongServiceApiFactory.create(builder.mainModule);
    this.baoMingPresenterMembersInjector =
        BaoMingPresenter_MembersInjector.create(provideHuoDongServiceApiProvider);
    this.baoMingPresenterProvider =
        BaoMingPresenter_Factory.create(baoMingPresenterMembersInjector);
    // The activity injector receives SharedPreferences, Context and presenter providers, in that
    // order.
    this.baoMingActivityMembersInjector =
        BaoMingActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, baoMingPresenterProvider);
  }

  @Override
  public void inject(BaoMingActivity baoMingActivity) {
    baoMingActivityMembersInjector.injectMembers(baoMingActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component. Repeated calls share the MainModule stored on this
     * builder.
     */
    public BaoMingComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, builder().build() with no appComponent(...) throws IllegalStateException with
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaoMingComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with a NullPointerException, so an explicit null never reaches build()'s
      // default-module branch.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
