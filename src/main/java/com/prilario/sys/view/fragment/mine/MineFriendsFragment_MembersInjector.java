/*
 * Fills the two injected fields of MineFriendsFragment, the shared preferences and the presenter,
 * from providers given at construction. create is a static factory that does the same as the
 * constructor. injectMembers first rejects a null fragment, then calls get on each provider once
 * per call.
 */
package com.prilario.sys.view.fragment.mine;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.MineFriendsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFriendsFragment_MembersInjector implements MembersInjector<MineFriendsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MineFriendsPresenter> mineFriendsPresenterProvider;

  public MineFriendsFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MineFriendsPresenter> mineFriendsPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mineFriendsPresenterProvider = mineFriendsPresenterProvider;
  }

  public static MembersInjector<MineFriendsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MineFriendsPresenter> mineFriendsPresenterProvider) {
    return new MineFriendsFragment_MembersInjector(sharedPreferencesProvider, mineFriendsPresenterProvider);
  }

  @Override
  public void injectMembers(MineFriendsFragment instance) {
    // Checked first so a null target fails with a clear message before either field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the fields directly, so they must stay accessible from this package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.mineFriendsPresenter = mineFriendsPresenterProvider.get();
  }
}
