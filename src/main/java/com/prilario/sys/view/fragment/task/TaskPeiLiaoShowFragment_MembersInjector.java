/*
 * Fills in a TaskPeiLiaoShowFragment's injected fields. It holds one provider for
 * SharedPreferences and one for TaskPeiLiaoShowPresenter. injectMembers takes a value from each
 * provider and writes it into the fragment's sharedPreferences and taskPeiLiaoShowPresenter
 * fields.
 */
package com.prilario.sys.view.fragment.task;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskPeiLiaoShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TaskPeiLiaoShowFragment_MembersInjector implements MembersInjector<TaskPeiLiaoShowFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterProvider;

  public TaskPeiLiaoShowFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.taskPeiLiaoShowPresenterProvider = taskPeiLiaoShowPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TaskPeiLiaoShowFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterProvider) {
    return new TaskPeiLiaoShowFragment_MembersInjector(sharedPreferencesProvider, taskPeiLiaoShowPresenterProvider);
  }

  @Override
  public void injectMembers(TaskPeiLiaoShowFragment instance) {
    // A null fragment fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.taskPeiLiaoShowPresenter = taskPeiLiaoShowPresenterProvider.get();
  }
}
