/*
 * Wraps a MainModule so Dagger can obtain HuoDongServiceApi objects through the Factory interface;
 * each get call delegates to provideHuoDongServiceApi and returns its result.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.HuoDongServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideHuoDongServiceApiFactory implements Factory<HuoDongServiceApi> {
  private final MainModule module;

  public MainModule_ProvideHuoDongServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public HuoDongServiceApi get() {
    // checkNotNull throws with the given message if the provider returns null, so consumers never
    // see a null service.
    return Preconditions.checkNotNull(
        module.provideHuoDongServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HuoDongServiceApi> create(MainModule module) {
    return new MainModule_ProvideHuoDongServiceApiFactory(module);
  }
}
