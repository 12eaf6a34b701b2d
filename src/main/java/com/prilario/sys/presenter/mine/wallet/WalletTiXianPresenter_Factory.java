/*
 * Supplies WalletTiXianPresenter instances to Dagger. get creates a presenter with the no-argument
 * constructor and runs the stored members injector on it, so userServiceApi is set before return.
 * Every call makes a new presenter.
 */
package com.prilario.sys.presenter.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletTiXianPresenter_Factory implements Factory<WalletTiXianPresenter> {
  private final MembersInjector<WalletTiXianPresenter> walletTiXianPresenterMembersInjector;

  public WalletTiXianPresenter_Factory(
      MembersInjector<WalletTiXianPresenter> walletTiXianPresenterMembersInjector) {
    this.walletTiXianPresenterMembersInjector = walletTiXianPresenterMembersInjector;
  }

  @Override
  public WalletTiXianPresenter get() {
    // Without this injection step the returned presenter would have a null userServiceApi.
    return MembersInjectors.injectMembers(
        walletTiXianPresenterMembersInjector, new WalletTiXianPresenter());
  }

  public static Factory<WalletTiXianPresenter> create(
      MembersInjector<WalletTiXianPresenter> walletTiXianPresenterMembersInjector) {
    return new WalletTiXianPresenter_Factory(walletTiXianPresenterMembersInjector);
  }
}
