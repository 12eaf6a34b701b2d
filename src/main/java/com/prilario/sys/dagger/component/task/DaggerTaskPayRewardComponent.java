/*
 * Supplies a TaskPayRewardActivity with SharedPreferences and Context taken from the AppComponent,
 * and with a TaskPayRewardPresenter. The presenter receives the task service API from MainModule.
 * Builder.build() insists on an AppComponent, defaults MainModule, and passes itself to the
 * private constructor, whose initialize links the providers. inject then fills the activity from
 * the final members injector.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskPayRewardPresenter;
import com.prilario.sys.presenter.task.TaskPayRewardPresenter_Factory;
import com.prilario.sys.presenter.task.TaskPayRewardPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskPayRewardActivity;
import com.prilario.sys.view.activity.task.TaskPayRewardActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskPayRewardComponent implements TaskPayRewardComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskPayRewardPresenter> taskPayRewardPresenterMembersInjector;

  private Provider<TaskPayRewardPresenter> taskPayRewardPresenterProvider;

  private MembersInjector<TaskPayRewardActivity> taskPayRewardActivityMembersInjector;

  /**
   * Only build() constructs this, after its checks, so initialize sees a non-null module and
   * AppComponent.
   */
  private DaggerTaskPayRewardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each step reads fields set before it; the presenter provider must exist before the activity
   * injector is created.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Holds the builder's AppComponent as of initialize; get() asks it anew each time.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent yields null preferences, this throws NullPointerException with
            // the message below.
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
            // Same null check applied to the Context supplied by the AppComponent.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // The presenter's only injected dependency here is the task service API provider.
    this.taskPayRewardPresenterMembersInjector =
        TaskPayRewardPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.taskPayRewardPresenterProvider =
        TaskPayRewardPresenter_Factory.create(taskPayRewardPresenterMembersInjector);
    this.taskPayRewardActivityMembersInjector =
        TaskPayRewardActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskPayRewardPresenterProvider);
  }

  @Override
  public void inject(TaskPayRewardActivity taskPayRewardActivity) {
    // Delegates to the activity's members injector, which sets preferences, context and presenter.
    taskPayRewardActivityMembersInjector.injectMembers(taskPayRewardActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskPayRewardComponent build() {
      // Defaults the module, so the task service API factory always gets a MainModule.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // No default exists for AppComponent; build() throws IllegalStateException with
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskPayRewardComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Refuses null with NullPointerException; the last non-null module set wins.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately, and the builder is returned for chaining.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
