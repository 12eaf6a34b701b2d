/*
 * Supplies an IndexTaskFragment with SharedPreferences and an IndexTaskPresnter. The Builder keeps
 * a MainModule, which is created if absent, and a required AppComponent. initialize reads
 * SharedPreferences through AppComponent on each request and takes the task service API from
 * MainModule. It hands that API to the presenter's members injector, and then passes the presenter
 * provider and the SharedPreferences provider to the fragment's injector. inject applies that last
 * injector to the given fragment.
 */
package com.prilario.sys.dagger.component.start.index;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.start.IndexTaskPresnter;
import com.prilario.sys.presenter.start.IndexTaskPresnter_Factory;
import com.prilario.sys.presenter.start.IndexTaskPresnter_MembersInjector;
import com.prilario.sys.view.fragment.index.IndexTaskFragment;
import com.prilario.sys.view.fragment.index.IndexTaskFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIndexTaskFragmentComponent implements IndexTaskFragmentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<IndexTaskPresnter> indexTaskPresnterMembersInjector;

  private Provider<IndexTaskPresnter> indexTaskPresnterProvider;

  private MembersInjector<IndexTaskFragment> indexTaskFragmentMembersInjector;

  /**
   * Private, so construction always goes through Builder.build and its checks.
   */
  private DaggerIndexTaskFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The task API provider must be assigned before the presenter injector, and that before the
   * presenter provider, because create stores the values passed at that moment.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // The AppComponent is read from the builder when this provider is built and kept in a
          // final field.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Looks up SharedPreferences from AppComponent per get and throws NullPointerException
            // with this text if it is null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // The presenter injector pulls the task service API from MainModule each time it fills a
    // presenter.
    this.indexTaskPresnterMembersInjector =
        IndexTaskPresnter_MembersInjector.create(provideTaskServiceApiProvider);
    this.indexTaskPresnterProvider =
        IndexTaskPresnter_Factory.create(indexTaskPresnterMembersInjector);
    this.indexTaskFragmentMembersInjector =
        IndexTaskFragment_MembersInjector.create(
            getSharedPreferencesProvider, indexTaskPresnterProvider);
  }

  @Override
  public void inject(IndexTaskFragment indexTaskFragment) {
    // Fills the fragment's SharedPreferences and presenter fields using the providers set up in
    // initialize.
    indexTaskFragmentMembersInjector.injectMembers(indexTaskFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * build checks appComponent after defaulting mainModule, so only AppComponent must be supplied
     * by the caller.
     */
    public IndexTaskFragmentComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexTaskFragmentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null fails immediately with NullPointerException; only leaving this setter uncalled gives
      // the default module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
