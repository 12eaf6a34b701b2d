/*
 * Dagger members injector for the supplier certification fragment. It holds one provider for
 * SharedPreferences and one for the presenter. On each injectMembers call it fetches a value from
 * each provider and assigns it to the fragment's sharedPreferences and renZhengSourcesPresenter
 * fields.
 */
package com.prilario.sys.view.fragment.mine;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.RenZhengSourcesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengSourcesFragment_MembersInjector
    implements MembersInjector<RenZhengSourcesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RenZhengSourcesPresenter> renZhengSourcesPresenterProvider;

  public RenZhengSourcesFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RenZhengSourcesPresenter> renZhengSourcesPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.renZhengSourcesPresenterProvider = renZhengSourcesPresenterProvider;
  }

  public static MembersInjector<RenZhengSourcesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RenZhengSourcesPresenter> renZhengSourcesPresenterProvider) {
    return new RenZhengSourcesFragment_MembersInjector(
        sharedPreferencesProvider, renZhengSourcesPresenterProvider);
  }

  @Override
  public void injectMembers(RenZhengSourcesFragment instance) {
    // A null target fails fast with an explicit message rather than failing later on field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.renZhengSourcesPresenter = renZhengSourcesPresenterProvider.get();
  }
}
