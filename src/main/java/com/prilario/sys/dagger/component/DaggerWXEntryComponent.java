/*
 * Builds a WXEntryComponent and injects a WXEntryActivity. The Builder gathers a MainModule,
 * created by default if absent, and a required AppComponent. initialize then chains the providers
 * in order: SharedPreferences and Context from the AppComponent, a UserServiceApi from the
 * MainModule, and a WxPresenter built with that API injected. Last comes the activity injector,
 * which takes all three. inject passes the activity to that injector.
 */
package com.prilario.sys.dagger.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.WxPresenter;
import com.prilario.sys.presenter.WxPresenter_Factory;
import com.prilario.sys.presenter.WxPresenter_MembersInjector;
import com.prilario.sys.wxapi.WXEntryActivity;
import com.prilario.sys.wxapi.WXEntryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWXEntryComponent implements WXEntryComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<WxPresenter> wxPresenterMembersInjector;

  private Provider<WxPresenter> wxPresenterProvider;

  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;

  private DaggerWXEntryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() asks the AppComponent again and rejects a null result with a NullPointerException
    // carrying the message below.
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
    // Each creation step below takes a provider field assigned above it. This order must be kept,
    // because a field read before it is assigned would pass null.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.wxPresenterMembersInjector =
        WxPresenter_MembersInjector.create(provideUserServiceApiProvider);
    // The presenter factory is not wrapped in any caching provider here.
    this.wxPresenterProvider = WxPresenter_Factory.create(wxPresenterMembersInjector);
    this.wXEntryActivityMembersInjector =
        WXEntryActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, wxPresenterProvider);
  }

  @Override
  public void inject(WXEntryActivity wXEntryActivity) {
    wXEntryActivityMembersInjector.injectMembers(wXEntryActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public WXEntryComponent build() {
      // A missing MainModule is replaced with a new default one. A missing AppComponent is an
      // error, because it cannot be created here.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWXEntryComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null is refused at once with a NullPointerException.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
