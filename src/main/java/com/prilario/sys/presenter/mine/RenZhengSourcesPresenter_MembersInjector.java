/*
 * Assigns the userServiceApi field of a RenZhengSourcesPresenter from a Provider. The factory
 * calls this right after constructing each presenter.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengSourcesPresenter_MembersInjector
    implements MembersInjector<RenZhengSourcesPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public RenZhengSourcesPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(RenZhengSourcesPresenter instance) {
    // Rejects a null target with NullPointerException before anything is taken from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again and stores whatever it returns at that moment.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<RenZhengSourcesPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new RenZhengSourcesPresenter_MembersInjector(userServiceApiProvider);
  }
}
