/*
 * Sets the sharedPreferences and renZhengFoodPresenter fields of a RenZhengFoodFragment from two
 * providers, calling each provider's get once on every injectMembers call. create is a static
 * factory that does the same as calling the constructor.
 */
package com.prilario.sys.view.fragment.mine;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.RenZhengFoodPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengFoodFragment_MembersInjector
    implements MembersInjector<RenZhengFoodFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RenZhengFoodPresenter> renZhengFoodPresenterProvider;

  public RenZhengFoodFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RenZhengFoodPresenter> renZhengFoodPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.renZhengFoodPresenterProvider = renZhengFoodPresenterProvider;
  }

  public static MembersInjector<RenZhengFoodFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RenZhengFoodPresenter> renZhengFoodPresenterProvider) {
    return new RenZhengFoodFragment_MembersInjector(sharedPreferencesProvider, renZhengFoodPresenterProvider);
  }

  @Override
  public void injectMembers(RenZhengFoodFragment instance) {
    // A null target fails at once with NullPointerException, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether a repeated call gives the same or a new instance depends on how each provider is
    // bound.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.renZhengFoodPresenter = renZhengFoodPresenterProvider.get();
  }
}
