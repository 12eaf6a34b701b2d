/*
 * Wraps a MainModule so Dagger can obtain TopicServiceApi objects through the Factory interface;
 * each get call delegates to provideTopicServiceApi.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.TopicServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideTopicServiceApiFactory implements Factory<TopicServiceApi> {
  private final MainModule module;

  public MainModule_ProvideTopicServiceApiFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public TopicServiceApi get() {
    // checkNotNull throws with this message when the provider returns null, keeping injected
    // services non-null.
    return Preconditions.checkNotNull(
        module.provideTopicServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TopicServiceApi> create(MainModule module) {
    return new MainModule_ProvideTopicServiceApiFactory(module);
  }
}
