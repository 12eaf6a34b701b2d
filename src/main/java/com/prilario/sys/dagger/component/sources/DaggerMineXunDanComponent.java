/*
 * Assembles what MineXunDanSourcesFragment needs. A builder collects an AppComponent and an
 * optional MainModule, and the private constructor runs initialize once to link the providers.
 * SharedPreferences come from the AppComponent. The SourceServiceApi provider is made from the
 * MainModule and feeds the MineXunDanPresenter members injector, and the presenter provider is
 * built over that injector. The fragment injector takes the SharedPreferences and presenter
 * providers, and inject passes a fragment to it. An AppComponent must be set before build is
 * called.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.sources.MineXunDanPresenter;
import com.prilario.sys.presenter.sources.MineXunDanPresenter_Factory;
import com.prilario.sys.presenter.sources.MineXunDanPresenter_MembersInjector;
import com.prilario.sys.view.fragment.sources.MineXunDanSourcesFragment;
import com.prilario.sys.view.fragment.sources.MineXunDanSourcesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineXunDanComponent implements MineXunDanComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<MineXunDanPresenter> mineXunDanPresenterMembersInjector;

  private Provider<MineXunDanPresenter> mineXunDanPresenterProvider;

  private MembersInjector<MineXunDanSourcesFragment> mineXunDanSourcesFragmentMembersInjector;

  private DaggerMineXunDanComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads a field assigned earlier in this method, so the assignments must keep
   * this order; moving one above the field it reads would pass null into the chain.
   * builder.appComponent is never null here because build throws before reaching the constructor
   * when it is missing.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // The AppComponent is asked again on every get, since nothing here keeps the result; a
            // null answer becomes a NullPointerException with this message instead of a null
            // injected value.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.mineXunDanPresenterMembersInjector =
        MineXunDanPresenter_MembersInjector.create(provideSourceServiceApiProvider);
    this.mineXunDanPresenterProvider =
        MineXunDanPresenter_Factory.create(mineXunDanPresenterMembersInjector);
    this.mineXunDanSourcesFragmentMembersInjector =
        MineXunDanSourcesFragment_MembersInjector.create(
            getSharedPreferencesProvider, mineXunDanPresenterProvider);
  }

  @Override
  public void inject(MineXunDanSourcesFragment mineXunDanSourcesFragment) {
    mineXunDanSourcesFragmentMembersInjector.injectMembers(mineXunDanSourcesFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(app).build() fills in a new MainModule and returns the
     * component, whereas builder().build() throws IllegalStateException reading
     * "com.prilario.sys.dagger.AppComponent must be set".
     */
    public MineXunDanComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineXunDanComponent(this);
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
