/*
 * Assembles what SourcesSearchActivity needs. The builder stores an AppComponent and a MainModule.
 * initialize links SharedPreferences and Context providers that read from the AppComponent, plus
 * source and user service API providers made from the module. A SourcesSearchPresenter members
 * injector is built over those APIs and a presenter provider over that injector. The activity
 * injector takes the SharedPreferences, Context and presenter providers, and inject passes an
 * activity through it, so the whole chain is fixed when the component is built.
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
import com.prilario.sys.presenter.sources.SourcesSearchPresenter;
import com.prilario.sys.presenter.sources.SourcesSearchPresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesSearchPresenter_MembersInjector;
import com.prilario.sys.view.activity.sources.SourcesSearchActivity;
import com.prilario.sys.view.activity.sources.SourcesSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesSearchComponent implements SourcesSearchComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<SourcesSearchPresenter> sourcesSearchPresenterMembersInjector;

  private Provider<SourcesSearchPresenter> sourcesSearchPresenterProvider;

  private MembersInjector<SourcesSearchActivity> sourcesSearchActivityMembersInjector;

  private DaggerSourcesSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Because each create call gets the current value of an earlier field, this sequence must stay
   * as is; a reordered line would wire null into the graph.
   */
  private void initialize(final Builder builder) {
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
          // Copied from the builder at initialize time and kept by this provider for the
          // component's lifetime.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Queried anew on each get; null becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // Source API provider first, user API provider second, both drawn from the one module held by
    // the builder.
    this.sourcesSearchPresenterMembersInjector =
        SourcesSearchPresenter_MembersInjector.create(
            provideSourceServiceApiProvider, provideUserServiceApiProvider);
    this.sourcesSearchPresenterProvider =
        SourcesSearchPresenter_Factory.create(sourcesSearchPresenterMembersInjector);
    this.sourcesSearchActivityMembersInjector =
        SourcesSearchActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, sourcesSearchPresenterProvider);
  }

  @Override
  public void inject(SourcesSearchActivity sourcesSearchActivity) {
    sourcesSearchActivityMembersInjector.injectMembers(sourcesSearchActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * When no module was supplied a new MainModule is made; when no AppComponent was supplied,
     * build throws IllegalStateException with "com.prilario.sys.dagger.AppComponent must be set".
     */
    public SourcesSearchComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesSearchComponent(this);
    }

    /**
     * A null module throws NullPointerException immediately; repeated calls keep only the last
     * module.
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
