/*
 * Supplies MineHuoDongPresenter instances to Dagger. Each get call constructs a new presenter and
 * passes it through the stored members injector, which sets huoDongServiceApi before the presenter
 * is returned. create is a static shortcut for the constructor.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineHuoDongPresenter_Factory implements Factory<MineHuoDongPresenter> {
  private final MembersInjector<MineHuoDongPresenter> mineHuoDongPresenterMembersInjector;

  public MineHuoDongPresenter_Factory(
      MembersInjector<MineHuoDongPresenter> mineHuoDongPresenterMembersInjector) {
    this.mineHuoDongPresenterMembersInjector = mineHuoDongPresenterMembersInjector;
  }

  @Override
  public MineHuoDongPresenter get() {
    // Injection runs after construction, so the constructor cannot rely on the injected field.
    return MembersInjectors.injectMembers(
        mineHuoDongPresenterMembersInjector, new MineHuoDongPresenter());
  }

  public static Factory<MineHuoDongPresenter> create(
      MembersInjector<MineHuoDongPresenter> mineHuoDongPresenterMembersInjector) {
    return new MineHuoDongPresenter_Factory(mineHuoDongPresenterMembersInjector);
  }
}
