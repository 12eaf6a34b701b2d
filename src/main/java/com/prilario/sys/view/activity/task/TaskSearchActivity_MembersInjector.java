/*
 * Fills the injected fields of TaskSearchActivity from three Dagger providers: the shared
 * preferences, the context and the search presenter. The providers are held from construction.
 * Each one is asked for a value on every injectMembers call, so the activity gets whatever the
 * provider returns at that time.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskSearchActivity_MembersInjector
    implements MembersInjector<TaskSearchActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskSearchPresenter> taskSearchPresenterProvider;

  public TaskSearchActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskSearchPresenter> taskSearchPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskSearchPresenterProvider = taskSearchPresenterProvider;
  }

  /**
   * Static factory that takes the same three providers as the constructor.
   */
  public static MembersInjector<TaskSearchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskSearchPresenter> taskSearchPresenterProvider) {
    return new TaskSearchActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, taskSearchPresenterProvider);
  }

  @Override
  public void injectMembers(TaskSearchActivity instance) {
    // A null activity fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskSearchPresenter = taskSearchPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves sharedPreferences and context as they are.
   */
  public static void injectTaskSearchPresenter(
      TaskSearchActivity instance, Provider<TaskSearchPresenter> taskSearchPresenterProvider) {
    instance.taskSearchPresenter = taskSearchPresenterProvider.get();
  }
}
