/*
 * Supplies MineXunDanSourcesFragment's injectable fields from two providers. create builds the
 * injector, and injectMembers assigns a value from each provider to the fragment's
 * sharedPreferences and mineXunDanPresenter fields.
 */
package com.prilario.sys.view.fragment.sources;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.MineXunDanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineXunDanSourcesFragment_MembersInjector implements MembersInjector<MineXunDanSourcesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MineXunDanPresenter> mineXunDanPresenterProvider;

  public MineXunDanSourcesFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MineXunDanPresenter> mineXunDanPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mineXunDanPresenterProvider = mineXunDanPresenterProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<MineXunDanSourcesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MineXunDanPresenter> mineXunDanPresenterProvider) {
    return new MineXunDanSourcesFragment_MembersInjector(sharedPreferencesProvider, mineXunDanPresenterProvider);
  }

  @Override
  public void injectMembers(MineXunDanSourcesFragment instance) {
    // A null target fails here, before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every injection, so the provided objects' scope determines whether
    // instances are shared.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.mineXunDanPresenter = mineXunDanPresenterProvider.get();
  }
}
