/*
 * Writes a UserServiceApi taken from the Provider into each AdvicePostPresenter passed to
 * injectMembers.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvicePostPresenter_MembersInjector implements MembersInjector<AdvicePostPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public AdvicePostPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(AdvicePostPresenter instance) {
    // A null presenter fails fast here, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, so whether the service is shared follows the
    // Provider's own scoping.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<AdvicePostPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new AdvicePostPresenter_MembersInjector(userServiceApiProvider);
  }
}
