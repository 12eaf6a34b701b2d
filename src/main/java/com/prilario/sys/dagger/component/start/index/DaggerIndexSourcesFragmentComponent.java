/*
 * Provides an IndexSourcesFragment with SharedPreferences and an IndexSourcePresnter.
 * SharedPreferences is taken from AppComponent on every request. The presenter's source service
 * API comes from MainModule, which the Builder creates when none was set. initialize links the API
 * provider to the presenter's members injector, and then the presenter provider to the fragment's
 * members injector. Unlike the activity components there is no Context provider, since the
 * fragment injector takes only these two inputs.
 */
package com.prilario.sys.dagger.component.start.index;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.presenter.start.IndexSourcePresnter;
import com.prilario.sys.presenter.start.IndexSourcePresnter_Factory;
import com.prilario.sys.presenter.start.IndexSourcePresnter_MembersInjector;
import com.prilario.sys.view.fragment.index.IndexSourcesFragment;
import com.prilario.sys.view.fragment.index.IndexSourcesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIndexSourcesFragmentComponent implements IndexSourcesFragmentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private MembersInjector<IndexSourcePresnter> indexSourcePresnterMembersInjector;

  private Provider<IndexSourcePresnter> indexSourcePresnterProvider;

  private MembersInjector<IndexSourcesFragment> indexSourcesFragmentMembersInjector;

  /**
   * Reached only from Builder.build, after appComponent has been verified and mainModule filled
   * in.
   */
  private DaggerIndexSourcesFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are set in dependency order: the source API provider first, then the presenter injector
   * that uses it, then the presenter provider, then the fragment injector. Any other order would
   * pass null into a create call.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // The AppComponent is copied from the builder once; later builder changes have no effect
          // here.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Calls AppComponent each time and turns a null into NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    // Every presenter made by the provider below has the source service API from this provider
    // injected into it.
    this.indexSourcePresnterMembersInjector =
        IndexSourcePresnter_MembersInjector.create(provideSourceServiceApiProvider);
    this.indexSourcePresnterProvider =
        IndexSourcePresnter_Factory.create(indexSourcePresnterMembersInjector);
    this.indexSourcesFragmentMembersInjector =
        IndexSourcesFragment_MembersInjector.create(
            getSharedPreferencesProvider, indexSourcePresnterProvider);
  }

  @Override
  public void inject(IndexSourcesFragment indexSourcesFragment) {
    // Sets the fragment's SharedPreferences and presenter fields, fetching each from its provider
    // during this call.
    indexSourcesFragmentMembersInjector.injectMembers(indexSourcesFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing appComponent throws IllegalStateException naming the AppComponent type; a missing
     * mainModule is replaced with a new instance.
     */
    public IndexSourcesFragmentComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexSourcesFragmentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with NullPointerException rather than letting build substitute a default.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
