/*
 * Supplies MineSourcesPresenter instances to Dagger. get creates a presenter with the no-argument
 * constructor and runs the stored members injector on it, so sourceServiceApi is set before
 * return. Every call makes a new presenter.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineSourcesPresenter_Factory implements Factory<MineSourcesPresenter> {
  private final MembersInjector<MineSourcesPresenter> mineSourcesPresenterMembersInjector;

  public MineSourcesPresenter_Factory(
      MembersInjector<MineSourcesPresenter> mineSourcesPresenterMembersInjector) {
    this.mineSourcesPresenterMembersInjector = mineSourcesPresenterMembersInjector;
  }

  @Override
  public MineSourcesPresenter get() {
    // Without this injection step the returned presenter would have a null sourceServiceApi.
    return MembersInjectors.injectMembers(
        mineSourcesPresenterMembersInjector, new MineSourcesPresenter());
  }

  public static Factory<MineSourcesPresenter> create(
      MembersInjector<MineSourcesPresenter> mineSourcesPresenterMembersInjector) {
    return new MineSourcesPresenter_Factory(mineSourcesPresenterMembersInjector);
  }
}
