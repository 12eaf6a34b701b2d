/*
 * Injects a SourcesXunDanActivity through Dagger. The Builder collects a required AppComponent and
 * an optional MainModule, the private constructor runs initialize once, and inject passes the
 * activity to the members injector that initialize builds. SharedPreferences and Context are read
 * from the AppComponent, and the presenter comes from a factory whose members injector is fed by
 * the source and user service API factories of MainModule. Each object in initialize is built from
 * fields assigned above it, so the steps must stay in this order or later factories would receive
 * null providers.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.sources.SourcesXunDanPresenter;
import com.prilario.sys.presenter.sources.SourcesXunDanPresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesXunDanPresenter_MembersInjector;
import com.prilario.sys.view.activity.sources.SourcesXunDanActivity;
import com.prilario.sys.view.activity.sources.SourcesXunDanActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesXunDanComponent implements SourcesXunDanComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourcesXunDanPresenter> sourcesXunDanPresenterProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<SourcesXunDanPresenter> sourcesXunDanPresenterMembersInjector;

  private MembersInjector<SourcesXunDanActivity> sourcesXunDanActivityMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The appComponent.getSharedPreferences() call happens in get(), not here, so the value is not
    // fetched until a provider consumer asks for it. A null result throws NullPointerException
    // with the given message rather than being injected.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {

          private final AppComponent appComponent;

          {
            // The instance initializer copies the Builder's AppComponent when the provider is
            // created; build() has already thrown if it was unset, so this field is never null.
            this.appComponent = builder.appComponent;
          }

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as the preferences provider: context() is called on the AppComponent inside
    // get(), and a null result fails the null check instead of being returned.
    this.contextProvider =
        new Factory<Context>() {

          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Both service API providers use the same MainModule instance, either the one given to the
    // Builder or the default that build() created.
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);

    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);

    // Needs both service API providers, which is why they are assigned before this line.
    this.sourcesXunDanPresenterMembersInjector =
        SourcesXunDanPresenter_MembersInjector.create(provideSourceServiceApiProvider, provideUserServiceApiProvider);

    // The presenter factory is handed the members injector, so presenters it supplies have their
    // service API members filled from the two MainModule providers.
    this.sourcesXunDanPresenterProvider =
        SourcesXunDanPresenter_Factory.create(sourcesXunDanPresenterMembersInjector);

    // Arguments follow the create signature: preferences, then context, then presenter. All three
    // providers must already be set at this point.
    this.sourcesXunDanActivityMembersInjector =
        SourcesXunDanActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, sourcesXunDanPresenterProvider);
  }

  @Override
  public void inject(SourcesXunDanActivity activity) {
    // Fills the activity's injected members from the providers built in initialize.
    sourcesXunDanActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Private, so build() is the only way to get an instance, and its checks always run first.
   */
  private DaggerSourcesXunDanComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public SourcesXunDanComponent build() {
      // A missing MainModule is not an error; a new default instance is made.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // A missing AppComponent cannot be defaulted, so build() fails with IllegalStateException
      // naming the canonical class name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesXunDanComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected here, at the call, rather than later in build(). The method returns this
      // for chaining, and a second call replaces the first value.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
