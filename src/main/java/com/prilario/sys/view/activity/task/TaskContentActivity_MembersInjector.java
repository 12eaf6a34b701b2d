/*
 * Fills a TaskContentActivity's injected fields from three providers: shared preferences, context
 * and the TaskContentPresenter. The constructor and create only keep the providers; nothing is
 * fetched until injectMembers runs, and each call queries every provider again.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskContentActivity_MembersInjector implements MembersInjector<TaskContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskContentPresenter> taskPresenterProvider;

  public TaskContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskContentPresenter> taskPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskPresenterProvider = taskPresenterProvider;
  }

  /**
   * Static factory that wraps the constructor and keeps the providers in the same order.
   */
  public static MembersInjector<TaskContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskContentPresenter> taskPresenterProvider) {
    return new TaskContentActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, taskPresenterProvider);
  }

  @Override
  public void injectMembers(TaskContentActivity instance) {
    // A null activity fails with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity later reads sharedPreferences in loadUser to get the account and uid for
    // claiming a task.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskContentPresenter = taskPresenterProvider.get();
  }
}
