/*
 * Dagger members injector for WalletBindPayActivity. It holds providers for shared preferences, a
 * context and the bind presenter, and injectMembers copies one value from each into the activity's
 * fields. The static create method only forwards the three providers to the constructor.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.wallet.WalletBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletBindPayActivity_MembersInjector implements MembersInjector<WalletBindPayActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WalletBindPresenter> walletBindPresenterProvider;

  public WalletBindPayActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider, Provider<WalletBindPresenter> walletBindPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.walletBindPresenterProvider = walletBindPresenterProvider;
  }

  public static MembersInjector<WalletBindPayActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider, Provider<WalletBindPresenter> walletBindPresenterProvider) {
    return new WalletBindPayActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, walletBindPresenterProvider);
  }

  /**
   * A null target is rejected with NullPointerException before any provider is used. Each
   * provider's get() is called once per injection, so whether the presenter is new or shared
   * depends on how its provider is bound.
   */
  @Override
  public void injectMembers(WalletBindPayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.walletBindPresenter = walletBindPresenterProvider.get();
  }
}
