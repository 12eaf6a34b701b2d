/*
 * Wires a LoginPassWordActivity with SharedPreferences and a Context from the parent AppComponent
 * and a LoginPresenter built around MainModule's UserServiceApi. The Builder takes a required
 * AppComponent and an optional MainModule, build() validates them, and the private constructor
 * runs initialize() a single time to connect the providers. inject() then fills the activity
 * through that fixed chain, and no provider is wrapped for caching.
 */
package com.prilario.sys.dagger.component.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.start.LoginPresenter;
import com.prilario.sys.presenter.start.LoginPresenter_Factory;
import com.prilario.sys.presenter.start.LoginPresenter_MembersInjector;
import com.prilario.sys.view.activity.start.LoginPassWordActivity;
import com.prilario.sys.view.activity.start.LoginPassWordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginPassWordComponent implements LoginPassWordComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  /**
   * Delegates to AppComponent.context() on each lookup.
   */
  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginPassWordActivity> loginPassWordActivityMembersInjector;

  private DaggerLoginPassWordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field depends on ones assigned earlier. For example, loginPresenterProvider needs
   * loginPresenterMembersInjector, which needs provideUserServiceApiProvider, so the order cannot
   * be shuffled without passing null.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Taken from the builder at the moment initialize() creates this factory, not read from
          // the builder again later.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null result is turned into a NullPointerException with this message.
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
    // Uses the builder's MainModule; if mainModule(...) was never called, build() put a new one
    // there.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);
    // Order is preferences, context, presenter, and the distinct provider types make a swap a
    // compile error.
    this.loginPassWordActivityMembersInjector =
        LoginPassWordActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, loginPresenterProvider);
  }

  @Override
  public void inject(LoginPassWordActivity loginPassWordActivity) {
    // Injects preferences, context and a LoginPresenter into the given activity.
    loginPassWordActivityMembersInjector.injectMembers(loginPassWordActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoginPassWordComponent build() {
      // A new MainModule stands in when none was provided.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // An AppComponent has no fallback, so build() throws IllegalStateException naming the type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginPassWordComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module fails here with a NullPointerException instead of being silently defaulted.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
