/*
 * Sets MineForgetPassPresenter.userServiceApi from a Provider each time injectMembers is called.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineForgetPassPresenter_MembersInjector implements
    MembersInjector<MineForgetPassPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public MineForgetPassPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(MineForgetPassPresenter instance) {
    // Null targets are refused with NullPointerException before the Provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is queried on each injection, and its scoping decides whether presenters share
    // one service.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<MineForgetPassPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new MineForgetPassPresenter_MembersInjector(userServiceApiProvider);
  }
}
