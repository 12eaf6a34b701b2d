/*
 * Builds the Dagger object graph that fills a SourcesTypeFragment. SharedPreferences come from the
 * parent AppComponent, and a SourcesTypePresenter is assembled around a SourceServiceApi supplied
 * by MainModule. A caller goes through builder(), sets an AppComponent, calls build(), and then
 * calls inject(). The private constructor runs initialize() once to wire the providers in
 * dependency order. No provider here is wrapped in a caching layer, so each lookup goes straight
 * to its factory.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.sources.SourcesTypePresenter;
import com.prilario.sys.presenter.sources.SourcesTypePresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesTypePresenter_MembersInjector;
import com.prilario.sys.view.fragment.sources.SourcesTypeFragment;
import com.prilario.sys.view.fragment.sources.SourcesTypeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesTypeComponent implements SourcesTypeComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<SourcesTypePresenter> sourcesTypePresenterMembersInjector;

  private Provider<SourcesTypePresenter> sourcesTypePresenterProvider;

  private MembersInjector<SourcesTypeFragment> sourcesTypeFragmentMembersInjector;

  private DaggerSourcesTypeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment reads fields set by the ones above it. Moving, say, the presenter provider
   * above its members injector would pass a null injector. The AppComponent is copied from the
   * builder when the anonymous factory is created, so a later appComponent(...) call on the same
   * builder does not reach this component.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If AppComponent returns null, checkNotNull throws a NullPointerException carrying
            // this message, so a null is never injected.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.sourcesTypePresenterMembersInjector =
        SourcesTypePresenter_MembersInjector.create(provideSourceServiceApiProvider);
    this.sourcesTypePresenterProvider =
        SourcesTypePresenter_Factory.create(sourcesTypePresenterMembersInjector);
    this.sourcesTypeFragmentMembersInjector =
        SourcesTypeFragment_MembersInjector.create(
            getSharedPreferencesProvider, sourcesTypePresenterProvider);
  }

  @Override
  public void inject(SourcesTypeFragment sourcesTypeFragment) {
    // Runs the chain fixed in initialize(). The fragment gets SharedPreferences and a presenter
    // from sourcesTypePresenterProvider, whose factory was handed the presenter's own members
    // injector.
    sourcesTypeFragmentMembersInjector.injectMembers(sourcesTypeFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public SourcesTypeComponent build() {
      // Skipping mainModule(...) is allowed; a new MainModule from its no-argument constructor
      // fills the gap.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // AppComponent has no default, so build() without appComponent(...) throws
      // IllegalStateException naming that type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesTypeComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null argument fails here with a NullPointerException instead of being replaced by the
      // default in build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
