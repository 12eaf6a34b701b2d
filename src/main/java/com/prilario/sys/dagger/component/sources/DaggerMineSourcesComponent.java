/*
 * Wires a MinePublishedSourcesFragment with two providers: shared preferences forwarded from the
 * AppComponent dependency, and a MineSourcesPresenter. Unlike the wallet components, no Context
 * provider is built, and the API comes from MainModule's SourceServiceApi factory. That
 * SourceServiceApi is placed into each presenter by its members injector. build() demands an
 * AppComponent and defaults the MainModule before initialize connects the providers.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.sources.MineSourcesPresenter;
import com.prilario.sys.presenter.sources.MineSourcesPresenter_Factory;
import com.prilario.sys.presenter.sources.MineSourcesPresenter_MembersInjector;
import com.prilario.sys.view.fragment.sources.MinePublishedSourcesFragment;
import com.prilario.sys.view.fragment.sources.MinePublishedSourcesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineSourcesComponent implements MineSourcesComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<MineSourcesPresenter> mineSourcesPresenterMembersInjector;

  private Provider<MineSourcesPresenter> mineSourcesPresenterProvider;

  private MembersInjector<MinePublishedSourcesFragment> minePublishedSourcesFragmentMembersInjector;

  private DaggerMineSourcesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order, so every create call receives a provider field that has
   * already been set.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Read from the builder during initialize and then kept, so later builder calls do not
          // reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Each get calls the AppComponent again and throws a NullPointerException with this
            // message if it returns null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Uses the builder's MainModule, either supplied by the caller or created by build when none
    // was set.
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.mineSourcesPresenterMembersInjector =
        MineSourcesPresenter_MembersInjector.create(provideSourceServiceApiProvider);
    // The presenter provider relies on the members injector above, so the SourceServiceApi is set
    // on the presenter after construction.
    this.mineSourcesPresenterProvider =
        MineSourcesPresenter_Factory.create(mineSourcesPresenterMembersInjector);
    this.minePublishedSourcesFragmentMembersInjector =
        MinePublishedSourcesFragment_MembersInjector.create(
            getSharedPreferencesProvider, mineSourcesPresenterProvider);
  }

  @Override
  public void inject(MinePublishedSourcesFragment minePublishedSourcesFragment) {
    // Hands the fragment to its injector, which takes values from the preferences provider and the
    // presenter provider.
    minePublishedSourcesFragmentMembersInjector.injectMembers(minePublishedSourcesFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AppComponent when it was never set; a defaulted
     * MainModule is stored in the builder and reused by any later build.
     */
    public MineSourcesComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineSourcesComponent(this);
    }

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
