/*
 * Fills the SharedPreferences field of a BaseFragment from a Provider passed in at construction.
 * create is a static shorthand for the constructor, and injectMembers must run on a non-null
 * fragment before any code reads that field.
 */
package com.prilario.sys.view.fragment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BaseFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BaseFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment fails here, before the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
