/*
 * Sets the @Inject userServiceApi field on an existing WxPresenter from a Provider, calling get()
 * once per injection. injectMembers throws NullPointerException for a null target, while the
 * static injectUserServiceApi writes the field without checking.
 */
package com.prilario.sys.presenter;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WxPresenter_MembersInjector implements MembersInjector<WxPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public WxPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(WxPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<WxPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
    return new WxPresenter_MembersInjector(userServiceApiProvider);
  }

  public static void injectUserServiceApi(
      WxPresenter instance, Provider<UserServiceApi> userServiceApiProvider) {
    instance.userServiceApi = userServiceApiProvider.get();
  }
}
