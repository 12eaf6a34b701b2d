/*
 * Fills the userServiceApi field of a RenZhengYanPresenter from a Provider. The factory applies
 * this to each presenter it builds.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengYanPresenter_MembersInjector
    implements MembersInjector<RenZhengYanPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public RenZhengYanPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(RenZhengYanPresenter instance) {
    // A null target throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, so each presenter holds whatever it returned
    // then.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<RenZhengYanPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new RenZhengYanPresenter_MembersInjector(userServiceApiProvider);
  }
}
