/*
 * Dagger MembersInjector for TaskPostViewActivity; each injectMembers call sets its
 * sharedPreferences and context fields from the two providers passed at construction.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPostViewActivity_MembersInjector implements MembersInjector<TaskPostViewActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public TaskPostViewActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<TaskPostViewActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    return new TaskPostViewActivity_MembersInjector(sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(TaskPostViewActivity instance) {
    // A null instance throws NullPointerException and no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
  }
}
