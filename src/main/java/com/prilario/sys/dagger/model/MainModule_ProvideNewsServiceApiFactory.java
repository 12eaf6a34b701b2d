/*
 * Factory wrapper around MainModule for NewsServiceApi; create stores the module and each get call
 * asks it for a new service object.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.NewsServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideNewsServiceApiFactory implements Factory<NewsServiceApi> {
  private final MainModule module;

  public MainModule_ProvideNewsServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public NewsServiceApi get() {
    // checkNotNull stops a null provider result here with the given message rather than passing it
    // on.
    return Preconditions.checkNotNull(
        module.provideNewsServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsServiceApi> create(MainModule module) {
    return new MainModule_ProvideNewsServiceApiFactory(module);
  }
}
