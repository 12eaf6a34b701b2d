/*
 * Dagger injector for TaskPayRewardActivity. It stores three providers and, on each injectMembers
 * call, assigns sharedPreferences, context and taskPayRewardPresenter on the given instance from
 * them. Whether each call gets a new object depends on each provider's scope.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskPayRewardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPayRewardActivity_MembersInjector implements MembersInjector<TaskPayRewardActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskPayRewardPresenter> taskPayRewardPresenterProvider;

  public TaskPayRewardActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskPayRewardPresenter> taskPayRewardPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskPayRewardPresenterProvider = taskPayRewardPresenterProvider;
  }

  /**
   * Static factory that the generated component uses instead of calling the constructor.
   */
  public static MembersInjector<TaskPayRewardActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<TaskPayRewardPresenter> taskPayRewardPresenterProvider) {
    return new TaskPayRewardActivity_MembersInjector(sharedPreferencesProvider, contextProvider, taskPayRewardPresenterProvider);
  }

  @Override
  public void injectMembers(TaskPayRewardActivity instance) {
    // A null target is rejected before any provider is queried, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskPayRewardPresenter = taskPayRewardPresenterProvider.get();
  }
}
