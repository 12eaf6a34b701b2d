/*
 * Supplies HuoDongServiceApi instances to the dependency graph. get() builds a new object with the
 * no-argument constructor and runs the stored members injector on it before returning it. Nothing
 * is cached here, so every call yields a distinct object, and create() is the static way to obtain
 * the factory.
 */
package com.prilario.sys.model.api;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HuoDongServiceApi_Factory implements Factory<HuoDongServiceApi> {
  private final MembersInjector<HuoDongServiceApi> huoDongServiceApiMembersInjector;

  public HuoDongServiceApi_Factory(
      MembersInjector<HuoDongServiceApi> huoDongServiceApiMembersInjector) {
    this.huoDongServiceApiMembersInjector = huoDongServiceApiMembersInjector;
  }

  @Override
  public HuoDongServiceApi get() {
    return MembersInjectors.injectMembers(
        huoDongServiceApiMembersInjector, new HuoDongServiceApi());
  }

  public static Factory<HuoDongServiceApi> create(
      MembersInjector<HuoDongServiceApi> huoDongServiceApiMembersInjector) {
    return new HuoDongServiceApi_Factory(huoDongServiceApiMembersInjector);
  }
}
