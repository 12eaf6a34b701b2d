/*
 * Fills the injected fields of TaskKaiPiaoActivity: the shared preferences, the context and the
 * TaskKaiPiaoPresenter. Each value is pulled from its own Provider. Every injectMembers call asks
 * each provider again, so whether instances are shared depends on how those providers are scoped.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.TaskKaiPiaoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskKaiPiaoActivity_MembersInjector implements MembersInjector<TaskKaiPiaoActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TaskKaiPiaoPresenter> taskKaiPiaoPresenterProvider;

  public TaskKaiPiaoActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskKaiPiaoPresenter> taskKaiPiaoPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.taskKaiPiaoPresenterProvider = taskKaiPiaoPresenterProvider;
  }

  /**
   * Static factory that returns the same thing as calling the constructor with these three
   * providers.
   */
  public static MembersInjector<TaskKaiPiaoActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TaskKaiPiaoPresenter> taskKaiPiaoPresenterProvider) {
    return new TaskKaiPiaoActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, taskKaiPiaoPresenterProvider);
  }

  @Override
  public void injectMembers(TaskKaiPiaoActivity instance) {
    // A null target is rejected before any field is written, so a failed call leaves nothing
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The sharedPreferences and context fields are not declared in the activity itself, so they
    // must be reachable from this package through its superclass.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.taskKaiPiaoPresenter = taskKaiPiaoPresenterProvider.get();
  }
}
