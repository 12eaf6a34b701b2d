/*
 * Fills the injected fields of TaskLingQuActivity: the shared preferences, the context and the
 * TaskLingQuPresenter, each from its own Provider. A new value is requested from every provider on
 * each injectMembers call. Whether an instance is reused depends on each provider's scope.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskLingQuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskLingQuActivity_MembersInjector implements MembersInjector<TaskLingQuActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskLingQuPresenter> taskLingQuPresenterProvider;

  public TaskLingQuActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskLingQuPresenter> taskLingQuPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskLingQuPresenterProvider = taskLingQuPresenterProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same three providers.
   */
  public static MembersInjector<TaskLingQuActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskLingQuPresenter> taskLingQuPresenterProvider) {
    return new TaskLingQuActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, taskLingQuPresenterProvider);
  }

  @Override
  public void injectMembers(TaskLingQuActivity instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first two fields are inherited rather than declared in TaskLingQuActivity. The presenter
    // is assigned last.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskLingQuPresenter = taskLingQuPresenterProvider.get();
  }
}
