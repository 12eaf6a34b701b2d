/*
 * Fills the userServiceApi field of a RenZhengContentPresenter from a Provider. The factory runs
 * this step right after constructing the presenter.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengContentPresenter_MembersInjector
    implements MembersInjector<RenZhengContentPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public RenZhengContentPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(RenZhengContentPresenter instance) {
    // A null target fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each presenter receives whatever it returns
    // at that moment.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<RenZhengContentPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new RenZhengContentPresenter_MembersInjector(userServiceApiProvider);
  }
}
