/*
 * Fills both injected api fields of a RegisterPresenter, each from its own provider. Both
 * providers are asked for values on every injectMembers call, and the constructor and create take
 * them in the same order as the assignments: user api first, then login api.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.LoginServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector
    implements MembersInjector<RegisterPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<LoginServiceApi> loginServiceApiProvider;

  public RegisterPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<LoginServiceApi> loginServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
    this.loginServiceApiProvider = loginServiceApiProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<LoginServiceApi> loginServiceApiProvider) {
    return new RegisterPresenter_MembersInjector(userServiceApiProvider, loginServiceApiProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    // A null instance fails at once with NullPointerException, so neither field is ever assigned
    // on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
    // Assigned after userServiceApi; each provider is asked for a value independently, so one
    // failing provider leaves the other field in whatever state it already had.
    instance.loginServiceApi = loginServiceApiProvider.get();
  }
}
