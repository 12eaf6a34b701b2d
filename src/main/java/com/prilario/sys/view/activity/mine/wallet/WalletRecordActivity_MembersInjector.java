/*
 * Dagger members injector for WalletRecordActivity. It keeps providers for shared preferences, a
 * context and the record presenter, and create is a static factory that forwards the three
 * providers to the constructor. injectMembers assigns one value from each provider to the
 * activity's fields.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.wallet.WalletRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletRecordActivity_MembersInjector implements MembersInjector<WalletRecordActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WalletRecordPresenter> walletRecordPresenterProvider;

  public WalletRecordActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletRecordPresenter> walletRecordPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.walletRecordPresenterProvider = walletRecordPresenterProvider;
  }

  public static MembersInjector<WalletRecordActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletRecordPresenter> walletRecordPresenterProvider) {
    return new WalletRecordActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, walletRecordPresenterProvider);
  }

  /**
   * A null activity throws NullPointerException before any field is set. Every injection calls
   * get() on each of the three providers, so a new or a shared presenter comes back depending on
   * the provider's binding.
   */
  @Override
  public void injectMembers(WalletRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.walletRecordPresenter = walletRecordPresenterProvider.get();
  }
}
