/*
 * Dagger members injector for WalletChongZhiActivity. The constructor stores providers for shared
 * preferences, a context and the recharge presenter, and the static create method is a factory
 * that forwards them unchanged. injectMembers then fills the matching activity fields from those
 * providers.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.wallet.WalletChongZhiPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletChongZhiActivity_MembersInjector implements MembersInjector<WalletChongZhiActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WalletChongZhiPresenter> walletChongZhiPresenterProvider;

  public WalletChongZhiActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletChongZhiPresenter> walletChongZhiPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.walletChongZhiPresenterProvider = walletChongZhiPresenterProvider;
  }

  public static MembersInjector<WalletChongZhiActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletChongZhiPresenter> walletChongZhiPresenterProvider) {
    return new WalletChongZhiActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, walletChongZhiPresenterProvider);
  }

  /**
   * Fails fast with NullPointerException on a null activity before any provider is asked for a
   * value. Each call asks every provider once, so injecting twice asks twice; whether the same
   * presenter comes back depends on the provider's binding.
   */
  @Override
  public void injectMembers(WalletChongZhiActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.walletChongZhiPresenter = walletChongZhiPresenterProvider.get();
  }
}
