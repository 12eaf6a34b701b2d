/*
 * Copies a UserServiceApi from its Provider into the public field of each MineMessagePresenter
 * passed to injectMembers.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineMessagePresenter_MembersInjector implements MembersInjector<MineMessagePresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public MineMessagePresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(MineMessagePresenter instance) {
    // A null presenter is refused with NullPointerException before the Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one Provider call per injection, and sharing across presenters follows the
    // Provider's scope.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<MineMessagePresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new MineMessagePresenter_MembersInjector(userServiceApiProvider);
  }
}
