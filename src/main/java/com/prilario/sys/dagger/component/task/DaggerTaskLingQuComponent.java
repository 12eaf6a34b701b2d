/*
 * Fills a TaskLingQuActivity's dependencies. SharedPreferences and Context are delegated to the
 * AppComponent, and a TaskLingQuPresenter is supplied whose task service API comes from
 * MainModule. The Builder enforces that an AppComponent is present and creates a MainModule if
 * none was given. initialize links each provider to the ones it needs before the activity's
 * members injector is built from them. inject is the only operation after build().
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskLingQuPresenter;
import com.prilario.sys.presenter.task.TaskLingQuPresenter_Factory;
import com.prilario.sys.presenter.task.TaskLingQuPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskLingQuActivity;
import com.prilario.sys.view.activity.task.TaskLingQuActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskLingQuComponent implements TaskLingQuComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskLingQuPresenter> taskLingQuPresenterMembersInjector;

  private Provider<TaskLingQuPresenter> taskLingQuPresenterProvider;

  private MembersInjector<TaskLingQuActivity> taskLingQuActivityMembersInjector;

  /**
   * Reached only via build(), after it has validated appComponent and defaulted mainModule.
   */
  private DaggerTaskLingQuComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is required: each create call takes providers assigned above it, and a reordered step
   * would receive null.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Keeps the AppComponent the builder held when initialize ran; each get() delegates to
          // it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from getSharedPreferences() becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Same delegation for Context, with the same null check.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // Gives the presenter its task service API; the presenter factory below relies on this
    // injector.
    this.taskLingQuPresenterMembersInjector =
        TaskLingQuPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskLingQuPresenterProvider =
        TaskLingQuPresenter_Factory.create(taskLingQuPresenterMembersInjector);
    this.taskLingQuActivityMembersInjector =
        TaskLingQuActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskLingQuPresenterProvider);
  }

  @Override
  public void inject(TaskLingQuActivity taskLingQuActivity) {
    // Sets the activity's fields via the members injector built last in initialize.
    taskLingQuActivityMembersInjector.injectMembers(taskLingQuActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskLingQuComponent build() {
      // A builder without a module gets a fresh MainModule here, so initialize always passes a
      // real module.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Without an AppComponent there is no default, so this throws IllegalStateException naming
      // the AppComponent class.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskLingQuComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected immediately; a later call overwrites the module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Stores a non-null AppComponent; only the last value set before build() is used.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
