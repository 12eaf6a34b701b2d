/*
 * Builds the object graph that fills the fields of a TaskCheckContentActivity. The Builder
 * collects a required AppComponent and an optional MainModule, and build() passes itself to the
 * private constructor. initialize then chains providers: SharedPreferences and Context come from
 * the AppComponent, and the task service API comes from MainModule. That API goes into
 * TaskCheckContentPresenter, whose provider is handed to the activity's members injector along
 * with the two AppComponent values. After build(), inject is the only entry point.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskCheckContentPresenter;
import com.prilario.sys.presenter.task.TaskCheckContentPresenter_Factory;
import com.prilario.sys.presenter.task.TaskCheckContentPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskCheckContentActivity;
import com.prilario.sys.view.activity.task.TaskCheckContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskCheckContentComponent implements TaskCheckContentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskCheckContentPresenter> taskCheckContentPresenterMembersInjector;

  private Provider<TaskCheckContentPresenter> taskCheckContentPresenterProvider;

  private MembersInjector<TaskCheckContentActivity> taskCheckContentActivityMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked appComponent and defaulted
   * mainModule, so initialize never reads a null builder field.
   */
  private DaggerTaskCheckContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each assignment reads fields set by the ones above it. Moving the activity
   * injector above the presenter provider would pass null into create.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Copied once when initialize runs; get() then asks this AppComponent on every call
          // instead of keeping the first result.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent returns null, this throws a NullPointerException with the
            // message below instead of handing null to the activity.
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
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // Sets the task service API on the presenter; the presenter factory on the next step depends
    // on this injector.
    this.taskCheckContentPresenterMembersInjector =
        TaskCheckContentPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskCheckContentPresenterProvider =
        TaskCheckContentPresenter_Factory.create(taskCheckContentPresenterMembersInjector);
    this.taskCheckContentActivityMembersInjector =
        TaskCheckContentActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskCheckContentPresenterProvider);
  }

  @Override
  public void inject(TaskCheckContentActivity taskCheckContentActivity) {
    // Fills the activity's fields from the providers wired in initialize, so the activity must not
    // use them before this call.
    taskCheckContentActivityMembersInjector.injectMembers(taskCheckContentActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskCheckContentComponent build() {
      // MainModule is optional: if mainModule(...) was never called, a fresh one is created here,
      // so initialize always receives a non-null module.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // AppComponent has no default, so leaving it out throws IllegalStateException with the text
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskCheckContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected at once with NullPointerException; a second call replaces the module set
      // earlier.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
