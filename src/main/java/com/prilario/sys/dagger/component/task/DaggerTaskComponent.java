/*
 * Supplies a TaskFragment with SharedPreferences from the AppComponent and a TaskPresenter. The
 * presenter in turn receives the task service API from MainModule. The Builder must be given an
 * AppComponent and may be given a MainModule. initialize wires the providers in dependency order,
 * and inject hands them to the fragment's members injector.
 */
package com.prilario.sys.dagger.component.task;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskPresenter;
import com.prilario.sys.presenter.task.TaskPresenter_Factory;
import com.prilario.sys.presenter.task.TaskPresenter_MembersInjector;
import com.prilario.sys.view.fragment.start.TaskFragment;
import com.prilario.sys.view.fragment.start.TaskFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskComponent implements TaskComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskPresenter> taskPresenterMembersInjector;

  private Provider<TaskPresenter> taskPresenterProvider;

  private MembersInjector<TaskFragment> taskFragmentMembersInjector;

  /**
   * Only build() calls this, after it has validated the builder's fields.
   */
  private DaggerTaskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line uses providers assigned before it; swapping two steps would pass a still-null field
   * into a create call.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captures the builder's AppComponent when initialize runs; later changes to the builder
          // are not seen.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Delegates on every get(); null from the AppComponent throws NullPointerException
            // here.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    this.taskPresenterMembersInjector =
        TaskPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    // Presenter creation goes through the members injector above, which sets the presenter's task
    // service API.
    this.taskPresenterProvider = TaskPresenter_Factory.create(taskPresenterMembersInjector);
    this.taskFragmentMembersInjector =
        TaskFragment_MembersInjector.create(getSharedPreferencesProvider, taskPresenterProvider);
  }

  @Override
  public void inject(TaskFragment taskFragment) {
    // Populates the fragment's fields; the component must already be built.
    taskFragmentMembersInjector.injectMembers(taskFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskComponent build() {
      // Defaults mainModule when the caller did not set one, so initialize always has a module to
      // pass to the factory.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // AppComponent is mandatory; without it build() fails with IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is refused with NullPointerException instead of being stored.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
