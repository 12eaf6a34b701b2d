/*
 * Wraps a MainModule so Dagger can obtain IndexServiceApi objects through the Factory interface;
 * each get call delegates to provideIndexServiceApi.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.IndexServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideIndexServiceApiFactory implements Factory<IndexServiceApi> {
  private final MainModule module;

  public MainModule_ProvideIndexServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IndexServiceApi get() {
    // A null from the provider method is turned into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideIndexServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndexServiceApi> create(MainModule module) {
    return new MainModule_ProvideIndexServiceApiFactory(module);
  }
}
