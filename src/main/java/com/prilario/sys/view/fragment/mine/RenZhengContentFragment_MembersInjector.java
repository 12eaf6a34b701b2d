/*
 * Fills the two injected fields of RenZhengContentFragment, the shared preferences and the
 * presenter, from providers given at construction. create is a static factory that does the same
 * as the constructor. injectMembers rejects a null fragment with a NullPointerException before
 * touching either field, then calls get on each provider once per call.
 */
package com.prilario.sys.view.fragment.mine;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.RenZhengContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengContentFragment_MembersInjector implements MembersInjector<RenZhengContentFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RenZhengContentPresenter> renZhengContentPresenterProvider;

  public RenZhengContentFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RenZhengContentPresenter> renZhengContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.renZhengContentPresenterProvider = renZhengContentPresenterProvider;
  }

  public static MembersInjector<RenZhengContentFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RenZhengContentPresenter> renZhengContentPresenterProvider) {
    return new RenZhengContentFragment_MembersInjector(sharedPreferencesProvider, renZhengContentPresenterProvider);
  }

  @Override
  public void injectMembers(RenZhengContentFragment instance) {
    // Checked first so a null target fails with a clear message before either field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the fields directly, so they must stay accessible from this package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.renZhengContentPresenter = renZhengContentPresenterProvider.get();
  }
}
