/*
 * Dagger MembersInjector that sets sharedPreferences, context and taskPostResultPresenter on a
 * TaskPostResultActivity from the three providers given at construction. Each injectMembers call
 * asks every provider for a value.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskPostResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPostResultActivity_MembersInjector implements MembersInjector<TaskPostResultActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskPostResultPresenter> taskPostResultPresenterProvider;

  public TaskPostResultActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskPostResultPresenter> taskPostResultPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskPostResultPresenterProvider = taskPostResultPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<TaskPostResultActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskPostResultPresenter> taskPostResultPresenterProvider) {
    return new TaskPostResultActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, taskPostResultPresenterProvider);
  }

  /**
   * A null instance is rejected with NullPointerException before any field is touched; otherwise
   * the fields are assigned in declaration order from each provider's get().
   */
  @Override
  public void injectMembers(TaskPostResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskPostResultPresenter = taskPostResultPresenterProvider.get();
  }
}
