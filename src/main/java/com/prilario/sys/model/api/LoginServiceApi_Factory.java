/*
 * Builds LoginServiceApi for the dependency graph. Each get() call creates an instance and runs
 * the stored members injector on it before returning it, so callers receive a new object every
 * time, and create() wraps a given injector in a factory.
 */
package com.prilario.sys.model.api;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginServiceApi_Factory implements Factory<LoginServiceApi> {
  private final MembersInjector<LoginServiceApi> loginServiceApiMembersInjector;

  public LoginServiceApi_Factory(MembersInjector<LoginServiceApi> loginServiceApiMembersInjector) {
    this.loginServiceApiMembersInjector = loginServiceApiMembersInjector;
  }

  @Override
  public LoginServiceApi get() {
    return MembersInjectors.injectMembers(loginServiceApiMembersInjector, new LoginServiceApi());
  }

  public static Factory<LoginServiceApi> create(
      MembersInjector<LoginServiceApi> loginServiceApiMembersInjector) {
    return new LoginServiceApi_Factory(loginServiceApiMembersInjector);
  }
}
