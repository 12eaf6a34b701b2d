/*
 * Assembles what a TaskSearchActivity needs to be injected. Builder collects an AppComponent and a
 * MainModule, and build() checks them before constructing the component. initialize() wires
 * SharedPreferences and Context providers that read from the AppComponent, and a TaskServiceApi
 * provider taken from the module. The API provider goes into the presenter's members injector,
 * which feeds the presenter factory. inject() passes the activity to an injector holding the
 * SharedPreferences, Context and presenter providers.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskSearchPresenter;
import com.prilario.sys.presenter.task.TaskSearchPresenter_Factory;
import com.prilario.sys.presenter.task.TaskSearchPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskSearchActivity;
import com.prilario.sys.view.activity.task.TaskSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskSerachComponent implements TaskSerachComponent {
  /**
   * Asks the AppComponent for SharedPreferences on every get(); nothing in this class caches the
   * result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskSearchPresenter> taskSearchPresenterMembersInjector;

  private Provider<TaskSearchPresenter> taskSearchPresenterProvider;

  private MembersInjector<TaskSearchActivity> taskSearchActivityMembersInjector;

  private DaggerTaskSerachComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the field values as they stand at that moment. The API provider,
   * then the presenter injector, then the presenter provider must be assigned in this order.
   * Otherwise a later step would be handed a null provider.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured during wiring. build() guarantees this AppComponent reference is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent returns null, this throws a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Each get() calls context() on the AppComponent; a null result throws a NullPointerException
    // in the same way.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    this.taskSearchPresenterMembersInjector =
        TaskSearchPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskSearchPresenterProvider =
        TaskSearchPresenter_Factory.create(taskSearchPresenterMembersInjector);
    // The activity injector receives SharedPreferences, Context and presenter providers, in that
    // order.
    this.taskSearchActivityMembersInjector =
        TaskSearchActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskSearchPresenterProvider);
  }

  @Override
  public void inject(TaskSearchActivity taskSearchActivity) {
    taskSearchActivityMembersInjector.injectMembers(taskSearchActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component. Repeated calls share the MainModule stored on this
     * builder.
     */
    public TaskSerachComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, calling build() without appComponent(...) throws IllegalStateException with
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskSerachComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with a NullPointerException, so an explicit null never reaches build()'s
      // default-module branch.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
