/*
 * Dagger Factory that builds a new MinePresenter on each get and fills its fields with the stored
 * members injector.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> minePresenterMembersInjector;

  public MinePresenter_Factory(MembersInjector<MinePresenter> minePresenterMembersInjector) {
    this.minePresenterMembersInjector = minePresenterMembersInjector;
  }

  @Override
  public MinePresenter get() {
    // Injection follows construction, so the returned presenter already has userServiceApi set.
    return MembersInjectors.injectMembers(minePresenterMembersInjector, new MinePresenter());
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> minePresenterMembersInjector) {
    return new MinePresenter_Factory(minePresenterMembersInjector);
  }
}
