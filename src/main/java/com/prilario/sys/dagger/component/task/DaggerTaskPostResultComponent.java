/*
 * Assembles what a TaskPostResultActivity needs to be injected. Builder collects an AppComponent
 * and a MainModule, and build() checks them before constructing the component. initialize() wires
 * two providers backed by the AppComponent: SharedPreferences and Context. It also wires two
 * service providers taken from the module: UserServiceApi and TaskServiceApi. Both service
 * providers go into the presenter's members injector, and the presenter factory is built on top of
 * that injector. inject() passes the activity to an injector holding the SharedPreferences,
 * Context and presenter providers.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.task.TaskPostResultPresenter;
import com.prilario.sys.presenter.task.TaskPostResultPresenter_Factory;
import com.prilario.sys.presenter.task.TaskPostResultPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskPostResultActivity;
import com.prilario.sys.view.activity.task.TaskPostResultActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskPostResultComponent implements TaskPostResultComponent {
  /**
   * Calls the AppComponent on every get(); nothing in this class caches the result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskPostResultPresenter> taskPostResultPresenterMembersInjector;

  private Provider<TaskPostResultPresenter> taskPostResultPresenterProvider;

  private MembersInjector<TaskPostResultActivity> taskPostResultActivityMembersInjector;

  private DaggerTaskPostResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the field values as they stand at that moment. The two service
   * providers must therefore be assigned before the presenter injector that takes them. Moving a
   * line earlier would wire in a null provider.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured during wiring. build() guarantees this AppComponent reference is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built the same way as the SharedPreferences provider: each get() calls context() on the
    // AppComponent, and a null result throws a NullPointerException.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // The presenter injector takes the user-service provider first and the task-service provider
    // second.
    this.taskPostResultPresenterMembersInjector =
        TaskPostResultPresenter_MembersInjector.create(
            provideUserServiceApiProvider, provideTaskServiceApiProvider);
    this.taskPostResultPresenterProvider =
        TaskPostResultPresenter_Factory.create(taskPostResultPresenterMembersInjector);
    // The activity injector receives three providers: SharedPreferences, Context and the
    // presenter, in that order.
    this.taskPostResultActivityMembersInjector =
        TaskPostResultActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskPostResultPresenterProvider);
  }

  @Override
  public void inject(TaskPostResultActivity taskPostResultActivity) {
    taskPostResultActivityMembersInjector.injectMembers(taskPostResultActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component. Repeated calls reuse the MainModule stored on this
     * builder.
     */
    public TaskPostResultComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, calling build() before appComponent(...) throws IllegalStateException with
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskPostResultComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with a NullPointerException. The only way to get the default MainModule is to
      // never call this method.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
