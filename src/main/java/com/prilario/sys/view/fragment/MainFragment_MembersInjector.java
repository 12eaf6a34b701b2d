/*
 * Injects a MainFragment with two values taken from Providers given at construction: the
 * SharedPreferences field it inherits and its presenter. create is a static shorthand for the
 * constructor. injectMembers rejects a null fragment and then writes both fields, so the presenter
 * is usable only after this has run.
 */
package com.prilario.sys.view.fragment;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.MainFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainFragmentPresenter> mainFragmentPresenterProvider;

  public MainFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainFragmentPresenter> mainFragmentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainFragmentPresenterProvider = mainFragmentPresenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainFragmentPresenter> mainFragmentPresenterProvider) {
    return new MainFragment_MembersInjector(sharedPreferencesProvider, mainFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sharedPreferences is the field inherited from BaseFragment.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    // Each call to injectMembers asks each Provider once, so injecting the same fragment twice
    // replaces both fields.
    instance.mainFragmentPresenter = mainFragmentPresenterProvider.get();
  }
}
