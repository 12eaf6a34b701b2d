/*
 * Dagger members injector for BaseActivity. It is built with providers for SharedPreferences and
 * Context, and each injectMembers call fetches one value from each provider and assigns it to the
 * activity's public sharedPreferences and context fields.
 */
package com.prilario.sys.view.activity;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
    return new BaseActivity_MembersInjector(sharedPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects a null activity up front, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
  }
}
