/*
 * Dagger members injector for WalletTiXianActivity. It keeps three providers and, on each
 * injectMembers call, pulls one value from each and writes it into the activity's
 * sharedPreferences, context and presenter fields. The create factory only forwards its arguments
 * to the constructor, whose parameter order differs from the field order.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.wallet.WalletTiXianPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletTiXianActivity_MembersInjector
    implements MembersInjector<WalletTiXianActivity> {
  private final Provider<WalletTiXianPresenter> walletTiXianPresenterProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WalletTiXianActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletTiXianPresenter> walletTiXianPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.walletTiXianPresenterProvider = walletTiXianPresenterProvider;
  }

  public static MembersInjector<WalletTiXianActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletTiXianPresenter> walletTiXianPresenterProvider) {
    return new WalletTiXianActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, walletTiXianPresenterProvider);
  }

  @Override
  public void injectMembers(WalletTiXianActivity instance) {
    // A null target is rejected before any provider is asked, so a failed call runs no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called anew on every injection. Whether it returns a fresh or a shared object
    // depends on the provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.walletTiXianPresenter = walletTiXianPresenterProvider.get();
  }
}
