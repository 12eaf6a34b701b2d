/*
 * Supplies HuoDongListPresenter instances to Dagger. get constructs a new presenter and runs the
 * stored members injector on it, so huoDongServiceApi is set before the caller sees it. create is
 * a static shortcut for the constructor.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HuoDongListPresenter_Factory implements Factory<HuoDongListPresenter> {
  private final MembersInjector<HuoDongListPresenter> huoDongListPresenterMembersInjector;

  public HuoDongListPresenter_Factory(
      MembersInjector<HuoDongListPresenter> huoDongListPresenterMembersInjector) {
    this.huoDongListPresenterMembersInjector = huoDongListPresenterMembersInjector;
  }

  @Override
  public HuoDongListPresenter get() {
    // Every call yields a separate presenter; this factory keeps no instance.
    return MembersInjectors.injectMembers(
        huoDongListPresenterMembersInjector, new HuoDongListPresenter());
  }

  public static Factory<HuoDongListPresenter> create(
      MembersInjector<HuoDongListPresenter> huoDongListPresenterMembersInjector) {
    return new HuoDongListPresenter_Factory(huoDongListPresenterMembersInjector);
  }
}
