/*
 * Fills the two injected fields of the formula submission fragment. It keeps one provider for the
 * shared preferences and one for the presenter, supplied through the constructor or create.
 * injectMembers takes a value from each and assigns it to the given instance. Passing null throws
 * a NullPointerException instead of assigning.
 */
package com.prilario.sys.view.fragment.task;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskPeiLiaoPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPeiLiaoPostFragment_MembersInjector
    implements MembersInjector<TaskPeiLiaoPostFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterProvider;

  public TaskPeiLiaoPostFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.taskPeiLiaoPostPresenterProvider = taskPeiLiaoPostPresenterProvider;
  }

  public static MembersInjector<TaskPeiLiaoPostFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterProvider) {
    return new TaskPeiLiaoPostFragment_MembersInjector(
        sharedPreferencesProvider, taskPeiLiaoPostPresenterProvider);
  }

  @Override
  public void injectMembers(TaskPeiLiaoPostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    // get() is called on every injection, so the provider's scope decides whether instances share
    // a presenter.
    instance.taskPeiLiaoPostPresenter = taskPeiLiaoPostPresenterProvider.get();
  }
}
