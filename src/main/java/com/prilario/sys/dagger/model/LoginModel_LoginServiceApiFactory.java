/*
 * Adapts LoginModel's provider method to Dagger's Factory interface: create wraps one module
 * instance, and each get call asks that module for a fresh LoginServiceApi.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.LoginServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModel_LoginServiceApiFactory implements Factory<LoginServiceApi> {
  private final LoginModel module;

  public LoginModel_LoginServiceApiFactory(LoginModel module) {
    this.module = module;
  }

  @Override
  public LoginServiceApi get() {
    // A null return from the module throws a NullPointerException carrying this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.loginServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginServiceApi> create(LoginModel module) {
    return new LoginModel_LoginServiceApiFactory(module);
  }
}
