/*
 * Supplies HuoDongContentPresenter instances to Dagger. Each get call constructs a new presenter,
 * then applies the stored members injector to fill its huoDongServiceApi field before returning
 * it. create is a static shortcut that wraps the given injector in a new factory.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HuoDongContentPresenter_Factory implements Factory<HuoDongContentPresenter> {
  private final MembersInjector<HuoDongContentPresenter> huoDongContentPresenterMembersInjector;

  public HuoDongContentPresenter_Factory(
      MembersInjector<HuoDongContentPresenter> huoDongContentPresenterMembersInjector) {
    this.huoDongContentPresenterMembersInjector = huoDongContentPresenterMembersInjector;
  }

  @Override
  public HuoDongContentPresenter get() {
    // The injector runs on the fresh instance; the constructor itself sets no dependencies.
    return MembersInjectors.injectMembers(
        huoDongContentPresenterMembersInjector, new HuoDongContentPresenter());
  }

  public static Factory<HuoDongContentPresenter> create(
      MembersInjector<HuoDongContentPresenter> huoDongContentPresenterMembersInjector) {
    return new HuoDongContentPresenter_Factory(huoDongContentPresenterMembersInjector);
  }
}
