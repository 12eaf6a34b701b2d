/*
 * Wires a MineTaskFragment to SharedPreferences and a MineTaskPresenter. The Builder holds a
 * MainModule, created if missing, and a required AppComponent. initialize takes SharedPreferences
 * from AppComponent on each request. Both the user service API and the task service API come from
 * the one MainModule instance. The presenter's members injector receives both APIs, the presenter
 * provider uses that injector, and the fragment's injector combines SharedPreferences with the
 * presenter provider. inject applies that injector to the fragment.
 */
package com.prilario.sys.dagger.component.task;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.task.MineTaskPresenter;
import com.prilario.sys.presenter.task.MineTaskPresenter_Factory;
import com.prilario.sys.presenter.task.MineTaskPresenter_MembersInjector;
import com.prilario.sys.view.fragment.task.MineTaskFragment;
import com.prilario.sys.view.fragment.task.MineTaskFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineTaskComponent implements MineTaskComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<MineTaskPresenter> mineTaskPresenterMembersInjector;

  private Provider<MineTaskPresenter> mineTaskPresenterProvider;

  private MembersInjector<MineTaskFragment> mineTaskFragmentMembersInjector;

  /**
   * Private; callers obtain an instance only through Builder.build.
   */
  private DaggerMineTaskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both API providers are created before the presenter injector that takes them, and that
   * injector before the presenter provider and fragment injector. Otherwise create would store
   * null values.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Keeps the AppComponent taken from the builder at construction.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Delegates to AppComponent on every call and throws NullPointerException with this
            // message for a null result.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The user and task API providers share builder.mainModule, so both are backed by the same
    // module object.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // The presenter injector is given the user API first and the task API second, matching the two
    // providers just built.
    this.mineTaskPresenterMembersInjector =
        MineTaskPresenter_MembersInjector.create(
            provideUserServiceApiProvider, provideTaskServiceApiProvider);
    this.mineTaskPresenterProvider =
        MineTaskPresenter_Factory.create(mineTaskPresenterMembersInjector);
    this.mineTaskFragmentMembersInjector =
        MineTaskFragment_MembersInjector.create(
            getSharedPreferencesProvider, mineTaskPresenterProvider);
  }

  @Override
  public void inject(MineTaskFragment mineTaskFragment) {
    // The fragment's SharedPreferences and presenter fields are filled from their providers when
    // this runs.
    mineTaskFragmentMembersInjector.injectMembers(mineTaskFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Falls back to a new MainModule but throws IllegalStateException naming AppComponent when
     * none was supplied.
     */
    public MineTaskComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineTaskComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Passing null throws NullPointerException here instead of triggering the default in build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
