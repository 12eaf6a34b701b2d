/*
 * Fills MineFragment's injected fields. It holds one provider for SharedPreferences and one for
 * MinePresenter. On each injectMembers call it rejects a null instance with NullPointerException,
 * then assigns a value from each provider.
 */
package com.prilario.sys.view.fragment.start;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MinePresenter> minePresenterProvider;

  public MineFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MinePresenter> minePresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MinePresenter> minePresenterProvider) {
    return new MineFragment_MembersInjector(sharedPreferencesProvider, minePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched from the providers on every call, so whether instances are shared depends
    // on how those providers are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.minePresenter = minePresenterProvider.get();
  }
}
