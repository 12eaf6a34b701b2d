/*
 * Assembles what SourcesFragment needs. The builder takes an AppComponent and an optional
 * MainModule. initialize links a SharedPreferences provider backed by the AppComponent and a
 * SourceServiceApi provider made from the module. The SourcesPresenter members injector and the
 * presenter provider are built over the API provider. The fragment injector takes the
 * SharedPreferences and presenter providers, and inject only forwards the fragment to it.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.sources.SourcesPresenter;
import com.prilario.sys.presenter.sources.SourcesPresenter_Factory;
import com.prilario.sys.presenter.sources.SourcesPresenter_MembersInjector;
import com.prilario.sys.view.fragment.start.SourcesFragment;
import com.prilario.sys.view.fragment.start.SourcesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSourcesComponent implements SourcesComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<SourcesPresenter> sourcesPresenterMembersInjector;

  private Provider<SourcesPresenter> sourcesPresenterProvider;

  private MembersInjector<SourcesFragment> sourcesFragmentMembersInjector;

  private DaggerSourcesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor; each later create consumes a field assigned above it, so the
   * sequence cannot be reshuffled without passing null along.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // No caching: each get calls getSharedPreferences on the AppComponent again, and a
            // null result fails with NullPointerException and this message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.sourcesPresenterMembersInjector =
        SourcesPresenter_MembersInjector.create(provideSourceServiceApiProvider);
    this.sourcesPresenterProvider =
        SourcesPresenter_Factory.create(sourcesPresenterMembersInjector);
    this.sourcesFragmentMembersInjector =
        SourcesFragment_MembersInjector.create(
            getSharedPreferencesProvider, sourcesPresenterProvider);
  }

  @Override
  public void inject(SourcesFragment sourcesFragment) {
    sourcesFragmentMembersInjector.injectMembers(sourcesFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the AppComponent is mandatory; when mainModule was never set a fresh MainModule is
     * created, so builder().appComponent(app).build() succeeds while builder().build() throws
     * IllegalStateException.
     */
    public SourcesComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSourcesComponent(this);
    }

    /**
     * Rejects null immediately and returns this for chaining; the last module passed wins.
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
