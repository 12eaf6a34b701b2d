/*
 * Gives Dagger a new MineMessagePresenter on each get, creating it with the no-argument
 * constructor and then running the members injector on it.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineMessagePresenter_Factory implements Factory<MineMessagePresenter> {
  private final MembersInjector<MineMessagePresenter> mineMessagePresenterMembersInjector;

  public MineMessagePresenter_Factory(
      MembersInjector<MineMessagePresenter> mineMessagePresenterMembersInjector) {
    this.mineMessagePresenterMembersInjector = mineMessagePresenterMembersInjector;
  }

  @Override
  public MineMessagePresenter get() {
    // Until injectMembers returns, the new presenter has no UserServiceApi, so the instance is
    // handed out only after injection.
    return MembersInjectors.injectMembers(
        mineMessagePresenterMembersInjector, new MineMessagePresenter());
  }

  public static Factory<MineMessagePresenter> create(
      MembersInjector<MineMessagePresenter> mineMessagePresenterMembersInjector) {
    return new MineMessagePresenter_Factory(mineMessagePresenterMembersInjector);
  }
}
