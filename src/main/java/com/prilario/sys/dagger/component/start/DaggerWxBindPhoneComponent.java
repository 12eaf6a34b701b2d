/*
 * Assembles the providers that fill a WxBindPhoneActivity's fields and applies them when inject is
 * called. The Builder defaults mainModule to a new MainModule and insists on an AppComponent.
 * initialize reads SharedPreferences and Context through AppComponent and takes the user service
 * API from MainModule. It builds a LoginServiceApi through that class's own factory. A
 * RegisterPresenter provider gets both APIs, and that presenter is what the activity receives
 * together with SharedPreferences and Context.
 */
package com.prilario.sys.dagger.component.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.LoginServiceApi;
import com.prilario.sys.model.api.LoginServiceApi_Factory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.start.RegisterPresenter;
import com.prilario.sys.presenter.start.RegisterPresenter_Factory;
import com.prilario.sys.presenter.start.RegisterPresenter_MembersInjector;
import com.prilario.sys.view.activity.start.WxBindPhoneActivity;
import com.prilario.sys.view.activity.start.WxBindPhoneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWxBindPhoneComponent implements WxBindPhoneComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<LoginServiceApi> loginServiceApiProvider;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<WxBindPhoneActivity> wxBindPhoneActivityMembersInjector;

  private DaggerWxBindPhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call copies the provider fields it is given, so the API providers
   * must exist before the presenter injector, and that injector before the presenter provider and
   * activity injector.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Holds the AppComponent taken from the builder at construction time; the provider does
          // not look at the builder again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Calls AppComponent on each get and throws NullPointerException with this message
            // when it yields null.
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
            // Context is fetched per call with the same null check as above.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // With the no-op members injector the factory builds a LoginServiceApi and sets no fields on
    // it, so this API needs nothing from MainModule or AppComponent.
    this.loginServiceApiProvider =
        LoginServiceApi_Factory.create(MembersInjectors.<LoginServiceApi>noOp());
    // The presenter's members injector receives the user API from MainModule and the login API
    // from the factory just built.
    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(
            provideUserServiceApiProvider, loginServiceApiProvider);
    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(registerPresenterMembersInjector);
    this.wxBindPhoneActivityMembersInjector =
        WxBindPhoneActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, registerPresenterProvider);
  }

  @Override
  public void inject(WxBindPhoneActivity wxBindPhoneActivity) {
    // Fills the given activity's fields from SharedPreferences, Context and a RegisterPresenter
    // fetched from their providers.
    wxBindPhoneActivityMembersInjector.injectMembers(wxBindPhoneActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Without a mainModule a fresh MainModule is used. Without an appComponent, build fails with
     * IllegalStateException before any provider is created.
     */
    public WxBindPhoneComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWxBindPhoneComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Passing null fails at once with NullPointerException; only never calling this setter
      // triggers the default module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused here, keeping the later not-set check in build meaningful.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
