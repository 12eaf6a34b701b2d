/*
 * Fills the injectable fields of a MineWalletActivity: sharedPreferences and context, which the
 * activity inherits, and mineWalletPresenter. The three providers arrive through the constructor
 * or create. Each injectMembers call takes a fresh value from every provider, so the providers
 * decide whether instances are shared.
 */
package com.prilario.sys.view.activity.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.wallet.MineWalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineWalletActivity_MembersInjector implements MembersInjector<MineWalletActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineWalletPresenter> mineWalletPresenterProvider;

  public MineWalletActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineWalletPresenter> mineWalletPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineWalletPresenterProvider = mineWalletPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<MineWalletActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineWalletPresenter> mineWalletPresenterProvider) {
    return new MineWalletActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mineWalletPresenterProvider);
  }

  @Override
  public void injectMembers(MineWalletActivity instance) {
    // Rejects a null activity before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns directly to the fields, so these fields cannot be made private without breaking this
    // class.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineWalletPresenter = mineWalletPresenterProvider.get();
  }
}
