/*
 * Fills the userServiceApi field of MineFriendsPresenter from a Provider on every injectMembers
 * call.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFriendsPresenter_MembersInjector implements MembersInjector<MineFriendsPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public MineFriendsPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(MineFriendsPresenter instance) {
    // A null presenter is rejected before any other work, with a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider's scoping decides whether this is a shared or a fresh UserServiceApi.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<MineFriendsPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new MineFriendsPresenter_MembersInjector(userServiceApiProvider);
  }
}
