/*
 * Factory wrapper around MainModule for UserServiceApi; create stores the module and each get call
 * asks it for a new service object.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideUserServiceApiFactory implements Factory<UserServiceApi> {
  private final MainModule module;

  public MainModule_ProvideUserServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public UserServiceApi get() {
    // A null from provideUserServiceApi becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideUserServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserServiceApi> create(MainModule module) {
    return new MainModule_ProvideUserServiceApiFactory(module);
  }
}
