/*
 * Assembles what SourcesListActivity needs from an AppComponent and a MainModule held by the
 * builder. initialize, run once by the constructor, builds SharedPreferences and Context providers
 * that consult the AppComponent on every request, plus source and user service API providers from
 * the module. A SourcesListPresenter members injector is built over those two and a presenter
 * provider over that injector. The activity members injector takes the SharedPreferences, Context
 * and presenter providers, and inject hands an activity to it.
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
import com.prilario.sys.presenter.sources.SourcesListPresenter;
import com.prilario.sys.presenter.sources.SourcesListPresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesListPresenter_MembersInjector;
import com.prilario.sys.view.activity.sources.SourcesListActivity;
import com.prilario.sys.view.activity.sources.SourcesListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesListComponent implements SourcesListComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<SourcesListPresenter> sourcesListPresenterMembersInjector;

  private Provider<SourcesListPresenter> sourcesListPresenterProvider;

  private MembersInjector<SourcesListActivity> sourcesListActivityMembersInjector;

  private DaggerSourcesListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is load-bearing: a create call given a field not yet assigned would receive null, so
   * each provider is set before the one that consumes it.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null SharedPreferences from the AppComponent throws NullPointerException with this
            // message; there is no fallback value.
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
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // Takes the source API provider first and the user API provider second, both backed by the
    // same module instance.
    this.sourcesListPresenterMembersInjector =
        SourcesListPresenter_MembersInjector.create(
            provideSourceServiceApiProvider, provideUserServiceApiProvider);
    this.sourcesListPresenterProvider =
        SourcesListPresenter_Factory.create(sourcesListPresenterMembersInjector);
    this.sourcesListActivityMembersInjector =
        SourcesListActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, sourcesListPresenterProvider);
  }

  @Override
  public void inject(SourcesListActivity sourcesListActivity) {
    sourcesListActivityMembersInjector.injectMembers(sourcesListActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module check runs before the component check, so a builder lacking both sets a default
     * module and then still fails with IllegalStateException about
     * com.prilario.sys.dagger.AppComponent.
     */
    public SourcesListComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesListComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Null throws NullPointerException at once instead of surfacing later in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
