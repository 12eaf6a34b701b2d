/*
 * Wires the dependencies of a TaskChengGuoShowFragment. The AppComponent given to the Builder
 * supplies SharedPreferences, and MainModule supplies the task service API. That API is injected
 * into TaskChengGuoShowPresenter, and then the presenter provider and the preferences provider are
 * handed to the fragment's members injector. Unlike DaggerTaskCheckContentComponent, no Context
 * provider is wired here. Callers get a builder(), set appComponent, call build(), then inject the
 * fragment.
 */
package com.prilario.sys.dagger.component.task;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.TaskChengGuoShowPresenter;
import com.prilario.sys.presenter.task.TaskChengGuoShowPresenter_Factory;
import com.prilario.sys.presenter.task.TaskChengGuoShowPresenter_MembersInjector;
import com.prilario.sys.view.fragment.task.TaskChengGuoShowFragment;
import com.prilario.sys.view.fragment.task.TaskChengGuoShowFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskChengGuoShowComponent implements TaskChengGuoShowComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<TaskChengGuoShowPresenter> taskChengGuoShowPresenterMembersInjector;

  private Provider<TaskChengGuoShowPresenter> taskChengGuoShowPresenterProvider;

  private MembersInjector<TaskChengGuoShowFragment> taskChengGuoShowFragmentMembersInjector;

  /**
   * Private, so the only way in is build(), which guarantees that mainModule and appComponent are
   * set.
   */
  private DaggerTaskChengGuoShowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs top to bottom because each create call reads fields assigned above it; the fragment
   * injector must come last.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Reads builder.appComponent while initialize runs, so calling appComponent(...) on the
          // builder after build() does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Each get() calls back into the AppComponent; a null result ends in
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    this.taskChengGuoShowPresenterMembersInjector =
        TaskChengGuoShowPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    // Depends on the members injector above, which gives the presenter its task service API.
    this.taskChengGuoShowPresenterProvider =
        TaskChengGuoShowPresenter_Factory.create(taskChengGuoShowPresenterMembersInjector);
    this.taskChengGuoShowFragmentMembersInjector =
        TaskChengGuoShowFragment_MembersInjector.create(
            getSharedPreferencesProvider, taskChengGuoShowPresenterProvider);
  }

  @Override
  public void inject(TaskChengGuoShowFragment taskChengGuoShowFragment) {
    // Delegates entirely to the fragment's members injector, which sets the preferences and the
    // presenter.
    taskChengGuoShowFragmentMembersInjector.injectMembers(taskChengGuoShowFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TaskChengGuoShowComponent build() {
      // With no module set, a new MainModule is used, so the task service API factory never
      // receives null.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // A missing AppComponent is an error rather than a default: IllegalStateException naming the
      // AppComponent class.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTaskChengGuoShowComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null immediately; calling it again overwrites the earlier module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
