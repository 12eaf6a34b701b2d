/*
 * Supplies WalletChongZhiPresenter instances to Dagger. get builds a presenter with the
 * no-argument constructor and then runs the stored members injector on it, so userServiceApi is
 * set before the instance is returned. Every get call makes a new presenter.
 */
package com.prilario.sys.presenter.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletChongZhiPresenter_Factory implements Factory<WalletChongZhiPresenter> {
  private final MembersInjector<WalletChongZhiPresenter> walletChongZhiPresenterMembersInjector;

  public WalletChongZhiPresenter_Factory(
      MembersInjector<WalletChongZhiPresenter> walletChongZhiPresenterMembersInjector) {
    this.walletChongZhiPresenterMembersInjector = walletChongZhiPresenterMembersInjector;
  }

  @Override
  public WalletChongZhiPresenter get() {
    // Injection has to follow construction; returning the bare new instance would leave
    // userServiceApi null.
    return MembersInjectors.injectMembers(
        walletChongZhiPresenterMembersInjector, new WalletChongZhiPresenter());
  }

  public static Factory<WalletChongZhiPresenter> create(
      MembersInjector<WalletChongZhiPresenter> walletChongZhiPresenterMembersInjector) {
    return new WalletChongZhiPresenter_Factory(walletChongZhiPresenterMembersInjector);
  }
}
