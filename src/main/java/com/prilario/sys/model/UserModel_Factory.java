package com.prilario.sys.model;

import dagger.internal.Factory;

/**
 * Enum singleton factory that gives Dagger a new UserModel on every get call through its
 * no-argument constructor.
 */
public enum UserModel_Factory implements Factory<UserModel> {
  INSTANCE;

  @Override
  public UserModel get() {
    return new UserModel();
  }

  public static Factory<UserModel> create() {
    return INSTANCE;
  }
}
