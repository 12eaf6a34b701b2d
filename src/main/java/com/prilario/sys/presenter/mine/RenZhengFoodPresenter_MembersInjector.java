/*
 * Fills the userServiceApi field of a RenZhengFoodPresenter from a Provider. The factory applies
 * this to each presenter it constructs.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengFoodPresenter_MembersInjector
    implements MembersInjector<RenZhengFoodPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public RenZhengFoodPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(RenZhengFoodPresenter instance) {
    // A null target is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so each presenter gets whatever it returns
    // at that time.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<RenZhengFoodPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new RenZhengFoodPresenter_MembersInjector(userServiceApiProvider);
  }
}
