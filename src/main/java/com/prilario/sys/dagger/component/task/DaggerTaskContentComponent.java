/*
 * Prepares a TaskContentActivity for use by filling its fields from two sources. The AppComponent
 * supplies SharedPreferences and Context. MainModule supplies both the task and the user service
 * APIs, which go into TaskContentPresenter. The presenter provider then joins the two AppComponent
 * providers in the activity's members injector. The Builder demands an AppComponent and defaults
 * MainModule; build() runs initialize once, after which inject can be called.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.task.TaskContentPresenter;
import com.prilario.sys.presenter.task.TaskContentPresenter_Factory;
import com.prilario.sys.presenter.task.TaskContentPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.TaskContentActivity;
import com.prilario.sys.view.activity.task.TaskContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskContentComponent implements TaskContentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<TaskContentPresenter> taskContentPresenterMembersInjector;

  private Provider<TaskContentPresenter> taskContentPresenterProvider;

  private MembersInjector<TaskContentActivity> taskContentActivityMembersInjector;

  /**
   * Private; build() is the only caller and has already made sure both builder fields are
   * non-null.
   */
  private DaggerTaskContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps follow dependency order: both service API providers must exist before the presenter
   * injector, and the presenter provider before the activity injector.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Holds the AppComponent read from the builder at wiring time; get() calls it afresh
          // each time.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          // Same capture as for preferences: this provider keeps the builder's AppComponent as it
          // was when initialize ran.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // A null Context from the AppComponent is turned into a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // Both service API providers are built from the same builder.mainModule instance.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // This presenter's injector takes the user service API as well as the task service API, unlike
    // the other components here.
    this.taskContentPresenterMembersInjector =
        TaskContentPresenter_MembersInjector.create(
            provideTaskServiceApiProvider, provideUserServiceApiProvider);
    this.taskContentPresenterProvider =
        TaskContentPresenter_Factory.create(taskContentPresenterMembersInjector);
    this.taskContentActivityMembersInjector =
        TaskContentActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, taskContentPresenterProvider);
  }

  @Override
  public void inject(TaskContentActivity taskContentActivity) {
    // Hands the activity to its members injector, which sets preferences, context and presenter.
    taskContentActivityMembersInjector.injectMembers(taskContentActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskContentComponent build() {
      // Falls back to a new MainModule, so neither service API factory is given null.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Throws IllegalStateException whose message is the AppComponent class's canonical name
      // followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Fails fast with NullPointerException on null and returns the builder for chaining.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A second call replaces the earlier AppComponent; only the last one reaches the component.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
