/*
 * Assigns the injected userServiceApi field of a SysMainPresenter. The provider is asked for a
 * value on each injectMembers call, so whether presenters share one api object follows how that
 * provider is bound.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SysMainPresenter_MembersInjector
    implements MembersInjector<SysMainPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public SysMainPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  public static MembersInjector<SysMainPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new SysMainPresenter_MembersInjector(userServiceApiProvider);
  }

  @Override
  public void injectMembers(SysMainPresenter instance) {
    // A null instance is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }
}
