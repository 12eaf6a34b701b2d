/*
 * Fills the package-private userServiceApi field of a LoginPresenter from a provider that is asked
 * again on every call. injectMembers rejects a null presenter; the static helper injects the same
 * single field directly.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public LoginPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new LoginPresenter_MembersInjector(userServiceApiProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Injects just this field into the given instance and skips the null check that injectMembers
   * performs, so a null instance fails on the assignment instead.
   */
  public static void injectUserServiceApi(
      LoginPresenter instance, Provider<UserServiceApi> userServiceApiProvider) {
    instance.userServiceApi = userServiceApiProvider.get();
  }
}
