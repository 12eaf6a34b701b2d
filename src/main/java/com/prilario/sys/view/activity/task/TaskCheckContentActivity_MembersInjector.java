/*
 * Dagger field injector for TaskCheckContentActivity. It holds one provider per injected field,
 * and injectMembers assigns each field from its provider's get(). The static create method only
 * wraps the constructor.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskCheckContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCheckContentActivity_MembersInjector implements MembersInjector<TaskCheckContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskCheckContentPresenter> taskCheckContentPresenterProvider;

  public TaskCheckContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskCheckContentPresenter> taskCheckContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskCheckContentPresenterProvider = taskCheckContentPresenterProvider;
  }

  public static MembersInjector<TaskCheckContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskCheckContentPresenter> taskCheckContentPresenterProvider) {
    return new TaskCheckContentActivity_MembersInjector(sharedPreferencesProvider, contextProvider, taskCheckContentPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCheckContentActivity instance) {
    // Fails fast with a descriptive NullPointerException instead of failing later on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether two injections share an object depends on
    // how each provider is scoped, not on this class.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskCheckContentPresenter = taskCheckContentPresenterProvider.get();
  }
}
