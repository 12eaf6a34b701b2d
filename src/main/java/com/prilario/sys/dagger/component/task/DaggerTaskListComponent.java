/*
 * Wires a TaskListFragment with SharedPreferences from the AppComponent and a TaskListPresenter.
 * That presenter's task service API comes from MainModule. The Builder requires the AppComponent
 * and defaults the module. initialize builds the providers in the order they depend on each other,
 * and inject applies them to the fragment. No Context provider is wired in this component.
 */
package com.prilario.sys.dagger.component.task;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskListPresenter;
import com.prilario.sys.presenter.task.TaskListPresenter_Factory;
import com.prilario.sys.presenter.task.TaskListPresenter_MembersInjector;
import com.prilario.sys.view.fragment.task.TaskListFragment;
import com.prilario.sys.view.fragment.task.TaskListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskListComponent implements TaskListComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskListPresenter> taskListPresenterMembersInjector;

  private Provider<TaskListPresenter> taskListPresenterProvider;

  private MembersInjector<TaskListFragment> taskListFragmentMembersInjector;

  /**
   * Private constructor; build() is the only caller.
   */
  private DaggerTaskListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs in dependency order: the fragment injector needs both the preferences and presenter
   * providers to be assigned first.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured at wiring time from the builder, so builder changes after build() are
          // ignored.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Delegates to the AppComponent on each get() and throws NullPointerException if it
            // returns null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // Supplies the presenter's task service API; the presenter factory is built from this
    // injector.
    this.taskListPresenterMembersInjector =
        TaskListPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskListPresenterProvider =
        TaskListPresenter_Factory.create(taskListPresenterMembersInjector);
    this.taskListFragmentMembersInjector =
        TaskListFragment_MembersInjector.create(
            getSharedPreferencesProvider, taskListPresenterProvider);
  }

  @Override
  public void inject(TaskListFragment taskListFragment) {
    // Fills the fragment's fields; the caller must call this with a component returned by build().
    taskListFragmentMembersInjector.injectMembers(taskListFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskListComponent build() {
      // With no module set, a new MainModule is used.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // A missing AppComponent aborts build() with IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskListComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null throws NullPointerException instead of being stored.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
