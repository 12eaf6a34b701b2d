/*
 * Supplies MineXunDanPresenter instances to Dagger. get creates a presenter with the no-argument
 * constructor and runs the stored members injector on it, so sourceServiceApi is set before
 * return. Every call makes a new presenter.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineXunDanPresenter_Factory implements Factory<MineXunDanPresenter> {
  private final MembersInjector<MineXunDanPresenter> mineXunDanPresenterMembersInjector;

  public MineXunDanPresenter_Factory(
      MembersInjector<MineXunDanPresenter> mineXunDanPresenterMembersInjector) {
    this.mineXunDanPresenterMembersInjector = mineXunDanPresenterMembersInjector;
  }

  @Override
  public MineXunDanPresenter get() {
    // Without this injection step the returned presenter would have a null sourceServiceApi.
    return MembersInjectors.injectMembers(
        mineXunDanPresenterMembersInjector, new MineXunDanPresenter());
  }

  public static Factory<MineXunDanPresenter> create(
      MembersInjector<MineXunDanPresenter> mineXunDanPresenterMembersInjector) {
    return new MineXunDanPresenter_Factory(mineXunDanPresenterMembersInjector);
  }
}
