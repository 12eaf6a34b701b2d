/*
 * Supplies ZiXunContentPresenter instances. get constructs one and runs the held MembersInjector
 * on it before returning it. Each call returns a new presenter, and nothing is cached between
 * calls.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ZiXunContentPresenter_Factory implements Factory<ZiXunContentPresenter> {
  private final MembersInjector<ZiXunContentPresenter> ziXunContentPresenterMembersInjector;

  public ZiXunContentPresenter_Factory(
      MembersInjector<ZiXunContentPresenter> ziXunContentPresenterMembersInjector) {
    this.ziXunContentPresenterMembersInjector = ziXunContentPresenterMembersInjector;
  }

  @Override
  public ZiXunContentPresenter get() {
    // injectMembers returns the presenter it was given after the injector has run on it.
    return MembersInjectors.injectMembers(
        ziXunContentPresenterMembersInjector, new ZiXunContentPresenter());
  }

  public static Factory<ZiXunContentPresenter> create(
      MembersInjector<ZiXunContentPresenter> ziXunContentPresenterMembersInjector) {
    return new ZiXunContentPresenter_Factory(ziXunContentPresenterMembersInjector);
  }
}
