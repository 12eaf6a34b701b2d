/*
 * Injects a TaskKaiPiaoActivity with SharedPreferences, Context and a TaskKaiPiaoPresenter. The
 * first two come from the AppComponent given to the Builder. The presenter gets the user service
 * API from MainModule; this component wires no task service API. initialize chains the providers
 * in dependency order, and inject passes the activity to the resulting members injector.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.task.TaskKaiPiaoPresenter;
import com.prilario.sys.presenter.task.TaskKaiPiaoPresenter_Factory;
import com.prilario.sys.presenter.task.TaskKaiPiaoPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskKaiPiaoActivity;
import com.prilario.sys.view.activity.task.TaskKaiPiaoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskKaiPiaoComponent implements TaskKaiPiaoComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<TaskKaiPiaoPresenter> taskKaiPiaoPresenterMembersInjector;

  private Provider<TaskKaiPiaoPresenter> taskKaiPiaoPresenterProvider;

  private MembersInjector<TaskKaiPiaoActivity> taskKaiPiaoActivityMembersInjector;

  /**
   * Only build() reaches this constructor, so the builder's fields are already checked or
   * defaulted.
   */
  private DaggerTaskKaiPiaoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments depend on earlier ones; the activity injector reads all three providers set above
   * it and must stay last.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Takes the builder's AppComponent at the moment initialize runs, not when get() is
          // first called.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Null from the AppComponent is caught here as a NullPointerException instead of
            // reaching the activity.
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
            // Context is also delegated on each call; a null result throws with the same message.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // The presenter's injector receives only the user service API provider.
    this.taskKaiPiaoPresenterMembersInjector =
        TaskKaiPiaoPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.taskKaiPiaoPresenterProvider =
        TaskKaiPiaoPresenter_Factory.create(taskKaiPiaoPresenterMembersInjector);
    this.taskKaiPiaoActivityMembersInjector =
        TaskKaiPiaoActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskKaiPiaoPresenterProvider);
  }

  @Override
  public void inject(TaskKaiPiaoActivity taskKaiPiaoActivity) {
    // Fills the activity's injected fields from the providers above; a component from build() is
    // required.
    taskKaiPiaoActivityMembersInjector.injectMembers(taskKaiPiaoActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskKaiPiaoComponent build() {
      // An unset module is replaced by a new MainModule, so the user service API factory is never
      // created with null.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // No fallback for AppComponent: build() throws IllegalStateException if appComponent(...)
      // was never called.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskKaiPiaoComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null at once with NullPointerException.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is refused, and the builder is returned for chaining.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
