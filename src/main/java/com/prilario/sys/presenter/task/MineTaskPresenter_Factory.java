/*
 * Supplies MineTaskPresenter instances: get constructs one with the no-argument constructor, then
 * has the MembersInjector set userServiceApi and taskServiceApi before returning it.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineTaskPresenter_Factory implements Factory<MineTaskPresenter> {
  private final MembersInjector<MineTaskPresenter> mineTaskPresenterMembersInjector;

  public MineTaskPresenter_Factory(
      MembersInjector<MineTaskPresenter> mineTaskPresenterMembersInjector) {
    this.mineTaskPresenterMembersInjector = mineTaskPresenterMembersInjector;
  }

  @Override
  public MineTaskPresenter get() {
    // Each call yields a new presenter, because no instance is cached here.
    return MembersInjectors.injectMembers(mineTaskPresenterMembersInjector, new MineTaskPresenter());
  }

  public static Factory<MineTaskPresenter> create(
      MembersInjector<MineTaskPresenter> mineTaskPresenterMembersInjector) {
    return new MineTaskPresenter_Factory(mineTaskPresenterMembersInjector);
  }
}
