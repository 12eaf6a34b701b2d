/*
 * Wraps a MainModule so Dagger can obtain SourceServiceApi objects through the Factory interface;
 * every get call delegates to provideSourceServiceApi.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSourceServiceApiFactory implements Factory<SourceServiceApi> {
  private final MainModule module;

  public MainModule_ProvideSourceServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SourceServiceApi get() {
    // If the provider returns null, checkNotNull throws with this message so no null service is
    // handed out.
    return Preconditions.checkNotNull(
        module.provideSourceServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SourceServiceApi> create(MainModule module) {
    return new MainModule_ProvideSourceServiceApiFactory(module);
  }
}
