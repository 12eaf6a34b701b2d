/*
 * Supplies MineForgetPassPresenter instances to Dagger. Each get builds a new presenter and then
 * runs the members injector on it.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineForgetPassPresenter_Factory
    implements Factory<MineForgetPassPresenter> {
  private final MembersInjector<MineForgetPassPresenter>
      mineForgetPassPresenterMembersInjector;

  public MineForgetPassPresenter_Factory(
      MembersInjector<MineForgetPassPresenter> mineForgetPassPresenterMembersInjector) {
    this.mineForgetPassPresenterMembersInjector = mineForgetPassPresenterMembersInjector;
  }

  @Override
  public MineForgetPassPresenter get() {
    // Constructing first and injecting second leaves userServiceApi null until injectMembers
    // returns, so callers only ever receive the filled instance.
    return MembersInjectors.injectMembers(
        mineForgetPassPresenterMembersInjector, new MineForgetPassPresenter());
  }

  public static Factory<MineForgetPassPresenter> create(
      MembersInjector<MineForgetPassPresenter> mineForgetPassPresenterMembersInjector) {
    return new MineForgetPassPresenter_Factory(mineForgetPassPresenterMembersInjector);
  }
}
