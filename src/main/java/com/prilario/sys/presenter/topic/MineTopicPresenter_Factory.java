/*
 * Supplies MineTopicPresenter instances to Dagger. get constructs a new presenter and runs the
 * stored members injector on it before returning it. create is a static shortcut that wraps the
 * given injector in a new factory.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineTopicPresenter_Factory implements Factory<MineTopicPresenter> {
  private final MembersInjector<MineTopicPresenter> mineTopicPresenterMembersInjector;

  public MineTopicPresenter_Factory(
      MembersInjector<MineTopicPresenter> mineTopicPresenterMembersInjector) {
    this.mineTopicPresenterMembersInjector = mineTopicPresenterMembersInjector;
  }

  @Override
  public MineTopicPresenter get() {
    // Each call returns a separate instance; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        mineTopicPresenterMembersInjector, new MineTopicPresenter());
  }

  public static Factory<MineTopicPresenter> create(
      MembersInjector<MineTopicPresenter> mineTopicPresenterMembersInjector) {
    return new MineTopicPresenter_Factory(mineTopicPresenterMembersInjector);
  }
}
