/*
 * Injects a TaskFragment by assigning its sharedPreferences and taskPresenter fields from two
 * providers held since construction. create is a static factory that does the same as the
 * constructor.
 */
package com.prilario.sys.view.fragment.start;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskFragment_MembersInjector implements MembersInjector<TaskFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TaskPresenter> taskPresenterProvider;

  public TaskFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskPresenter> taskPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.taskPresenterProvider = taskPresenterProvider;
  }

  public static MembersInjector<TaskFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskPresenter> taskPresenterProvider) {
    return new TaskFragment_MembersInjector(sharedPreferencesProvider, taskPresenterProvider);
  }

  @Override
  public void injectMembers(TaskFragment instance) {
    // A null fragment throws NullPointerException before get() is called on either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.taskPresenter = taskPresenterProvider.get();
  }
}
