/*
 * Fills AboutUsPresenter's userServiceApi from a Provider, either through injectMembers on an
 * injector instance or through the static injectUserServiceApi helper.
 */
package com.prilario.sys.presenter.mine;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsPresenter_MembersInjector implements MembersInjector<AboutUsPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public AboutUsPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(AboutUsPresenter instance) {
    // A null presenter is rejected up front with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether presenters share one UserServiceApi
    // depends on how that Provider is scoped.
    instance.userServiceApi = userServiceApiProvider.get();
  }

  public static MembersInjector<AboutUsPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new AboutUsPresenter_MembersInjector(userServiceApiProvider);
  }

  /**
   * This static form works without an injector instance and writes the field directly, with no
   * explicit null check before it.
   */
  public static void injectUserServiceApi(
      AboutUsPresenter instance, Provider<UserServiceApi> userServiceApiProvider) {
    instance.userServiceApi = userServiceApiProvider.get();
  }
}
