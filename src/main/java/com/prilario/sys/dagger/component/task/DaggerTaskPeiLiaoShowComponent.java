/*
 * Assembles what a TaskPeiLiaoShowFragment needs to be injected. Builder collects an AppComponent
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
import com.prilario.sys.presenter.task.TaskPeiLiaoShowPresenter;
import com.prilario.sys.presenter.task.TaskPeiLiaoShowPresenter_Factory;
import com.prilario.sys.presenter.task.TaskPeiLiaoShowPresenter_MembersInjector;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoShowFragment;
import com.prilario.sys.view.fragment.task.TaskPeiLiaoShowFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskPeiLiaoShowComponent implements TaskPeiLiaoShowComponent {
  /**
   * Asks the AppComponent for SharedPreferences on each get(); nothing in this class caches the
   * result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterMembersInjector;

  private Provider<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterProvider;

  private MembersInjector<TaskPeiLiaoShowFragment> taskPeiLiaoShowFragmentMembersInjector;

  private DaggerTaskPeiLiaoShowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the field values as they stand at that moment. The API provider must
   * be assigned before the presenter injector, and that before the presenter factory, or a null
   * provider would be wired in.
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
            // message instead of injecting null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    this.taskPeiLiaoShowPresenterMembersInjector =
        TaskPeiLiaoShowPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskPeiLiaoShowPresenterProvider =
        TaskPeiLiaoShowPresenter_Factory.create(taskPeiLiaoShowPresenterMembersInjector);
    this.taskPeiLiaoShowFragmentMembersInjector =
        TaskPeiLiaoShowFragment_MembersInjector.create(
            getSharedPreferencesProvider, taskPeiLiaoShowPresenterProvider);
  }

  @Override
  public void inject(TaskPeiLiaoShowFragment taskPeiLiaoShowFragment) {
    taskPeiLiaoShowFragmentMembersInjector.injectMembers(taskPeiLiaoShowFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component. Repeated calls share the MainModule stored on this
     * builder.
     */
    public TaskPeiLiaoShowComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, builder().mainModule(m).build() without appComponent(...) throws
      // IllegalStateException with "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskPeiLiaoShowComponent(this);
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
