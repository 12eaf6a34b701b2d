/*
 * Fills the two injected fields of the result-display fragment. The constructor or create stores
 * one provider per field, and injectMembers asks each provider for a value and assigns it to the
 * instance. A null instance is rejected with a NullPointerException before any field is touched.
 */
package com.prilario.sys.view.fragment.task;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskChengGuoShowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskChengGuoShowFragment_MembersInjector
    implements MembersInjector<TaskChengGuoShowFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TaskChengGuoShowPresenter> taskChengGuoShowPresenterProvider;

  public TaskChengGuoShowFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskChengGuoShowPresenter> taskChengGuoShowPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.taskChengGuoShowPresenterProvider = taskChengGuoShowPresenterProvider;
  }

  public static MembersInjector<TaskChengGuoShowFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TaskChengGuoShowPresenter> taskChengGuoShowPresenterProvider) {
    return new TaskChengGuoShowFragment_MembersInjector(
        sharedPreferencesProvider, taskChengGuoShowPresenterProvider);
  }

  @Override
  public void injectMembers(TaskChengGuoShowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so the provider's scope decides whether the presenter is
    // fresh or shared.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.taskChengGuoShowPresenter = taskChengGuoShowPresenterProvider.get();
  }
}
