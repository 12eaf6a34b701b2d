/*
 * Fills the userServiceApi field of a WalletChongZhiPresenter that has already been built, using a
 * provider. The provider is asked for a value on every injectMembers call, so whether presenters
 * share one service depends on how that provider is bound.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletChongZhiPresenter_MembersInjector
    implements MembersInjector<WalletChongZhiPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public WalletChongZhiPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(WalletChongZhiPresenter instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<WalletChongZhiPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new WalletChongZhiPresenter_MembersInjector(userServiceApiProvider);
  }
}
