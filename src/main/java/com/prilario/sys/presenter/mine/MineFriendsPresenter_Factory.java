/*
 * Dagger Factory for MineFriendsPresenter. get creates a new presenter with the empty constructor
 * and then fills its fields with the stored members injector.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineFriendsPresenter_Factory implements Factory<MineFriendsPresenter> {
  private final MembersInjector<MineFriendsPresenter> mineFriendsPresenterMembersInjector;

  public MineFriendsPresenter_Factory(
      MembersInjector<MineFriendsPresenter> mineFriendsPresenterMembersInjector) {
    this.mineFriendsPresenterMembersInjector = mineFriendsPresenterMembersInjector;
  }

  @Override
  public MineFriendsPresenter get() {
    // No instance is cached, so two get calls give two presenters, each injected separately.
    return MembersInjectors.injectMembers(
        mineFriendsPresenterMembersInjector, new MineFriendsPresenter());
  }

  public static Factory<MineFriendsPresenter> create(
      MembersInjector<MineFriendsPresenter> mineFriendsPresenterMembersInjector) {
    return new MineFriendsPresenter_Factory(mineFriendsPresenterMembersInjector);
  }
}
