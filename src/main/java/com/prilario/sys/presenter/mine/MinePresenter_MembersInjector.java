/*
 * Assigns MinePresenter.userServiceApi from a Provider whenever injectMembers runs.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public MinePresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // A null presenter fails immediately with NullPointerException and a fixed message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the Provider again, so whether the service is shared depends on the
    // Provider's scope.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<MinePresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new MinePresenter_MembersInjector(userServiceApiProvider);
  }
}
