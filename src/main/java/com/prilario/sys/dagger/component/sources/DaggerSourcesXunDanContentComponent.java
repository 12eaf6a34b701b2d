/*
 * Injects a SourceXunDanContentActivity through Dagger. The Builder requires an AppComponent, uses
 * a default MainModule when none is set, and its build() calls the private constructor, which runs
 * initialize once. initialize creates providers for SharedPreferences and Context that read from
 * the AppComponent. It then creates a presenter factory whose members injector gets only the
 * source service API. The activity members injector is built last from those three providers, so
 * the assignments must keep this order.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.sources.SourcesXunDanContentPresenter;
import com.prilario.sys.presenter.sources.SourcesXunDanContentPresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesXunDanContentPresenter_MembersInjector;
import com.prilario.sys.view.activity.sources.SourceXunDanContentActivity;
import com.prilario.sys.view.activity.sources.SourceXunDanContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesXunDanContentComponent implements SourcesXunDanContentComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<SourcesXunDanContentPresenter>
      sourcesXunDanContentPresenterMembersInjector;

  private MembersInjector<SourceXunDanContentActivity> sourceXunDanContentActivityMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The getSharedPreferences() call is deferred to get(). A null from the AppComponent throws
    // NullPointerException with this message instead of being injected.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {

          private final AppComponent appComponent;

          {
            // Captured when the provider is built; build() has already refused a missing
            // AppComponent, so this is non-null.
            this.appComponent = builder.appComponent;
          }

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like the preferences provider, this provider asks the AppComponent for its Context on each
    // get() and rejects null.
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

    // This component uses only the source service API factory from MainModule; unlike the
    // non-content component, there is no user service API here.
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);

    // The presenter's members injector takes the single source API provider assigned just above.
    this.sourcesXunDanContentPresenterMembersInjector =
        SourcesXunDanContentPresenter_MembersInjector.create(provideSourceServiceApiProvider);

    this.sourcesXunDanContentPresenterProvider =
        SourcesXunDanContentPresenter_Factory.create(sourcesXunDanContentPresenterMembersInjector);

    // Providers are passed in the create signature's order: preferences, context, then presenter.
    this.sourceXunDanContentActivityMembersInjector =
        SourceXunDanContentActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, sourcesXunDanContentPresenterProvider);
  }

  @Override
  public void inject(SourceXunDanContentActivity activity) {
    // Hands the activity to the members injector built last in initialize.
    sourceXunDanContentActivityMembersInjector.injectMembers(activity);
  }

  private DaggerSourcesXunDanContentComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public SourcesXunDanContentComponent build() {
      // Defaults the module, so callers may skip mainModule().
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // AppComponent has no default; when it is unset, build() throws IllegalStateException
      // instead of returning a component.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesXunDanContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // The setter fails fast on null and returns the Builder so calls can be chained.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
