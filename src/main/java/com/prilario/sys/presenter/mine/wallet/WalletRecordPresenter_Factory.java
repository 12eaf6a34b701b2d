/*
 * Supplies WalletRecordPresenter instances to Dagger. get creates a presenter with the no-argument
 * constructor and runs the stored members injector on it, so userServiceApi is set before return.
 * Every call makes a new presenter.
 */
package com.prilario.sys.presenter.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WalletRecordPresenter_Factory implements Factory<WalletRecordPresenter> {
  private final MembersInjector<WalletRecordPresenter> walletRecordPresenterMembersInjector;

  public WalletRecordPresenter_Factory(
      MembersInjector<WalletRecordPresenter> walletRecordPresenterMembersInjector) {
    this.walletRecordPresenterMembersInjector = walletRecordPresenterMembersInjector;
  }

  @Override
  public WalletRecordPresenter get() {
    // Skipping the injector here would return a presenter whose userServiceApi is null.
    return MembersInjectors.injectMembers(
        walletRecordPresenterMembersInjector, new WalletRecordPresenter());
  }

  public static Factory<WalletRecordPresenter> create(
      MembersInjector<WalletRecordPresenter> walletRecordPresenterMembersInjector) {
    return new WalletRecordPresenter_Factory(walletRecordPresenterMembersInjector);
  }
}
