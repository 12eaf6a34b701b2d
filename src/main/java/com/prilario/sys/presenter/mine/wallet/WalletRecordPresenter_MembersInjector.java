/*
 * Fills the userServiceApi field of an already built WalletRecordPresenter from a provider. The
 * provider is asked for a value on every injectMembers call, so whether presenters share one
 * service depends on how that provider is bound.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletRecordPresenter_MembersInjector
    implements MembersInjector<WalletRecordPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public WalletRecordPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(WalletRecordPresenter instance) {
    // A null instance fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<WalletRecordPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new WalletRecordPresenter_MembersInjector(userServiceApiProvider);
  }
}
