/*
 * Assembles what SourcesListFragment needs. SharedPreferences are drawn from the builder's
 * AppComponent on each request. A SourceServiceApi provider made from the builder's MainModule
 * feeds the SourcesListFragmentPresenter members injector, and the presenter provider is built
 * over that injector. The fragment members injector receives the SharedPreferences and presenter
 * providers, and inject forwards a fragment to it. An AppComponent is required; a MainModule is
 * created when none is given.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.sources.SourcesListFragmentPresenter;
import com.prilario.sys.presenter.sources.SourcesListFragmentPresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesListFragmentPresenter_MembersInjector;
import com.prilario.sys.view.fragment.sources.SourcesListFragment;
import com.prilario.sys.view.fragment.sources.SourcesListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesListFragmentComponent implements SourcesListFragmentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<SourcesListFragmentPresenter> sourcesListFragmentPresenterMembersInjector;

  private Provider<SourcesListFragmentPresenter> sourcesListFragmentPresenterProvider;

  private MembersInjector<SourcesListFragment> sourcesListFragmentMembersInjector;

  private DaggerSourcesListFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependencies: the presenter injector needs the API provider, the presenter
   * provider needs that injector, and the fragment injector needs both the SharedPreferences and
   * presenter providers, so each field is set before it is read.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Calls getSharedPreferences on each get rather than keeping the first result; null
            // fails with NullPointerException and this message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.sourcesListFragmentPresenterMembersInjector =
        SourcesListFragmentPresenter_MembersInjector.create(provideSourceServiceApiProvider);
    this.sourcesListFragmentPresenterProvider =
        SourcesListFragmentPresenter_Factory.create(sourcesListFragmentPresenterMembersInjector);
    this.sourcesListFragmentMembersInjector =
        SourcesListFragment_MembersInjector.create(
            getSharedPreferencesProvider, sourcesListFragmentPresenterProvider);
  }

  @Override
  public void inject(SourcesListFragment sourcesListFragment) {
    sourcesListFragmentMembersInjector.injectMembers(sourcesListFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * builder().appComponent(app).build() succeeds with a default MainModule;
     * builder().mainModule(m).build() still throws IllegalStateException because the AppComponent
     * is missing.
     */
    public SourcesListFragmentComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesListFragmentComponent(this);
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
