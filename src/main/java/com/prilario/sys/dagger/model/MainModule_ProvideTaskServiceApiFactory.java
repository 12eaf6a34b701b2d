/*
 * Factory wrapper around MainModule for TaskServiceApi; create stores the module and each get call
 * asks it for a new service object.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideTaskServiceApiFactory implements Factory<TaskServiceApi> {
  private final MainModule module;

  public MainModule_ProvideTaskServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public TaskServiceApi get() {
    // A null provider result fails here with the given message instead of reaching the consumer.
    return Preconditions.checkNotNull(
        module.provideTaskServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskServiceApi> create(MainModule module) {
    return new MainModule_ProvideTaskServiceApiFactory(module);
  }
}
