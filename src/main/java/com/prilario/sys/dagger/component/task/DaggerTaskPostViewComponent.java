/*
 * Assembles what a TaskPostViewActivity needs to be injected. Builder collects an AppComponent and
 * a MainModule, and build() checks them before constructing the component. initialize() creates
 * two providers that each read from the AppComponent on every get(): SharedPreferences and
 * Context. The activity's members injector is built from those two providers, and inject() passes
 * the activity to it.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.view.activity.task.TaskPostViewActivity;
import com.prilario.sys.view.activity.task.TaskPostViewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskPostViewComponent implements TaskPostViewComponent {
  /**
   * Calls getSharedPreferences() on the AppComponent on each get(); nothing in this class caches
   * the result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<TaskPostViewActivity> taskPostViewActivityMembersInjector;

  private DaggerTaskPostViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured during wiring. build() has already rejected a missing AppComponent, so this
          // reference is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent returns null, this throws a NullPointerException carrying this
            // message.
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
    // The injector receives the SharedPreferences provider first and the Context provider second.
    // Both must already be assigned above it.
    this.taskPostViewActivityMembersInjector =
        TaskPostViewActivity_MembersInjector.create(getSharedPreferencesProvider, contextProvider);
  }

  @Override
  public void inject(TaskPostViewActivity taskPostViewActivity) {
    taskPostViewActivityMembersInjector.injectMembers(taskPostViewActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component built from the current builder state.
     */
    public TaskPostViewComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, builder().build() with no AppComponent throws IllegalStateException with
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskPostViewComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with a NullPointerException.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
