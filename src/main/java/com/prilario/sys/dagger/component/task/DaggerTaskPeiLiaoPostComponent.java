/*
 * Assembles what a TaskPeiLiaoPostFragment needs to be injected. Builder collects an AppComponent
 * and a MainModule, and build() checks them before constructing the component. initialize() then
 * wires the providers in dependency order. SharedPreferences comes from the AppComponent and the
 * TaskServiceApi from the module. The presenter comes from its factory, which is given a members
 * injector holding that API. inject() passes the fragment to an injector holding the
 * SharedPreferences and presenter providers.
 */
package com.prilario.sys.dagger.component.task;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskPeiLiaoPostPresenter;
import com.prilario.sys.presenter.task.TaskPeiLiaoPostPresenter_Factory;
import com.prilario.sys.presenter.task.TaskPeiLiaoPostPresenter_MembersInjector;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoPostFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoPostFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskPeiLiaoPostComponent implements TaskPeiLiaoPostComponent {
  /**
   * Asks the AppComponent for SharedPreferences on every get(); nothing in this class caches the
   * result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterMembersInjector;

  private Provider<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterProvider;

  private MembersInjector<TaskPeiLiaoPostFragment> taskPeiLiaoPostFragmentMembersInjector;

  private DaggerTaskPeiLiaoPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the field values as they stand at that moment,
   * so a provider must be assigned before any line that passes it on. Otherwise a null provider
   * would be wired in.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured once during wiring. build() has already rejected a missing AppComponent, so
          // this reference is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent returns null, this throws a NullPointerException with this
            // message rather than injecting null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    this.taskPeiLiaoPostPresenterMembersInjector =
        TaskPeiLiaoPostPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskPeiLiaoPostPresenterProvider =
        TaskPeiLiaoPostPresenter_Factory.create(taskPeiLiaoPostPresenterMembersInjector);
    this.taskPeiLiaoPostFragmentMembersInjector =
        TaskPeiLiaoPostFragment_MembersInjector.create(
            getSharedPreferencesProvider, taskPeiLiaoPostPresenterProvider);
  }

  @Override
  public void inject(TaskPeiLiaoPostFragment taskPeiLiaoPostFragment) {
    taskPeiLiaoPostFragmentMembersInjector.injectMembers(taskPeiLiaoPostFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component. Repeated calls share this builder's MainModule instance,
     * because the default is stored on the builder.
     */
    public TaskPeiLiaoPostComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, builder().build() with no appComponent(...) call throws IllegalStateException
      // with "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskPeiLiaoPostComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null argument fails here with a NullPointerException, so passing null cannot fall
      // through to build()'s default-module branch.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
