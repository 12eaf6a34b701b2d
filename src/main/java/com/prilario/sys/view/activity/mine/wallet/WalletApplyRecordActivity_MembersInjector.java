/*
 * Fills the injectable fields of a WalletApplyRecordActivity: sharedPreferences and context, which
 * the activity inherits, and walletApplyRecordPresenter. The providers are stored as given, and
 * each injectMembers call takes a fresh value from each one, so sharing depends on the providers'
 * scoping. The create factory and the constructor build the same injector.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.wallet.WalletApplyRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletApplyRecordActivity_MembersInjector implements MembersInjector<WalletApplyRecordActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WalletApplyRecordPresenter> walletApplyRecordPresenterProvider;

  public WalletApplyRecordActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletApplyRecordPresenter> walletApplyRecordPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.walletApplyRecordPresenterProvider = walletApplyRecordPresenterProvider;
  }

  /**
   * Static factory; returns a new injector wrapping the same three providers.
   */
  public static MembersInjector<WalletApplyRecordActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WalletApplyRecordPresenter> walletApplyRecordPresenterProvider) {
    return new WalletApplyRecordActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, walletApplyRecordPresenterProvider);
  }

  @Override
  public void injectMembers(WalletApplyRecordActivity instance) {
    // A null activity throws before any provider is asked for a value, so nothing is
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private and reachable from this
    // package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.walletApplyRecordPresenter = walletApplyRecordPresenterProvider.get();
  }
}
