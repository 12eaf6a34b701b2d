/*
 * Fills the two injected fields of the task list fragment. The constructor or create keeps one
 * provider for the shared preferences and one for the presenter, and injectMembers copies a value
 * from each onto the instance. A null target throws a NullPointerException.
 */
package com.prilario.sys.view.fragment.task;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TaskListPresenter> taskListPresenterProvider;

  public TaskListFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskListPresenter> taskListPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.taskListPresenterProvider = taskListPresenterProvider;
  }

  public static MembersInjector<TaskListFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskListPresenter> taskListPresenterProvider) {
    return new TaskListFragment_MembersInjector(
        sharedPreferencesProvider, taskListPresenterProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    // A fresh get() per injection; whether the presenter is new or shared depends on the provider.
    instance.taskListPresenter = taskListPresenterProvider.get();
  }
}
