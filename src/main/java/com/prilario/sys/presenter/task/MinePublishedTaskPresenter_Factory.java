/*
 * Builds MinePublishedTaskPresenter instances: get creates a presenter with its no-argument
 * constructor and then runs the stored MembersInjector over it, so taskServiceApi is set before
 * the caller receives it. create is a static shortcut for the constructor.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MinePublishedTaskPresenter_Factory implements Factory<MinePublishedTaskPresenter> {
  private final MembersInjector<MinePublishedTaskPresenter> minePublishedTaskPresenterMembersInjector;

  public MinePublishedTaskPresenter_Factory(
      MembersInjector<MinePublishedTaskPresenter> minePublishedTaskPresenterMembersInjector) {
    this.minePublishedTaskPresenterMembersInjector = minePublishedTaskPresenterMembersInjector;
  }

  @Override
  public MinePublishedTaskPresenter get() {
    // Injection happens after construction, so the presenter's constructor cannot rely on injected
    // fields.
    return MembersInjectors.injectMembers(minePublishedTaskPresenterMembersInjector, new MinePublishedTaskPresenter());
  }

  public static Factory<MinePublishedTaskPresenter> create(
      MembersInjector<MinePublishedTaskPresenter> minePublishedTaskPresenterMembersInjector) {
    return new MinePublishedTaskPresenter_Factory(minePublishedTaskPresenterMembersInjector);
  }
}
