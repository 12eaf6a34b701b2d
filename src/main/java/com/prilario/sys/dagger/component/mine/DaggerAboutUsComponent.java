package com.prilario.sys.dagger.component.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.AboutUsPresenter;
import com.prilario.sys.presenter.mine.AboutUsPresenter_Factory;
import com.prilario.sys.presenter.mine.AboutUsPresenter_MembersInjector;
import com.prilario.sys.presenter.start.LoginPresenter;
import com.prilario.sys.presenter.start.LoginPresenter_Factory;
import com.prilario.sys.presenter.start.LoginPresenter_MembersInjector;
import com.prilario.sys.view.activity.mine.AboutUsActivity;
import com.prilario.sys.view.activity.mine.AboutUsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AboutUsComponent and injects an AboutUsActivity with four things: SharedPreferences
 * and Context taken from the AppComponent, and the two presenters AboutUsPresenter and
 * LoginPresenter. The Builder takes an optional MainModule and a required AppComponent. initialize
 * makes one UserServiceApi provider from the MainModule and gives it to both presenters' members
 * injectors, each wrapped in its own factory. inject hands the activity to the injector built
 * last.
 */
public final class DaggerAboutUsComponent implements AboutUsComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<AboutUsPresenter> aboutUsPresenterMembersInjector;

  private Provider<AboutUsPresenter> aboutUsPresenterProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<AboutUsActivity> aboutUsActivityMembersInjector;

  private DaggerAboutUsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Both providers backed by the AppComponent copy the builder's AppComponent when made. They
    // call it on every get() and fail with a NullPointerException if it returns null.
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
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // One UserServiceApi provider is shared by both presenter injectors below. A change in how
    // MainModule supplies the API therefore reaches AboutUsPresenter and LoginPresenter alike.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.aboutUsPresenterMembersInjector =
        AboutUsPresenter_MembersInjector.create(provideUserServiceApiProvider);
    // Each presenter factory is built from its members injector, so that injector must be assigned
    // first; swapping these lines would pass a null field.
    this.aboutUsPresenterProvider = AboutUsPresenter_Factory.create(aboutUsPresenterMembersInjector);
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);
    // Built last because it needs all four providers above: preferences, context, the about-us
    // presenter and the login presenter.
    this.aboutUsActivityMembersInjector =
        AboutUsActivity_MembersInjector.create(
            getSharedPreferencesProvider,
            contextProvider,
            aboutUsPresenterProvider,
            loginPresenterProvider);
  }

  @Override
  public void inject(AboutUsActivity aboutUsActivity) {
    aboutUsActivityMembersInjector.injectMembers(aboutUsActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public AboutUsComponent build() {
      // Without an explicit MainModule a default is made. Without an AppComponent, build() fails
      // with an IllegalStateException naming AppComponent's class.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutUsComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module is refused at once, so the field is never null after this call.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
