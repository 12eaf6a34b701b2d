/*
 * Produces AppStartPresenter objects. get constructs one with the no-argument constructor and
 * passes it through the held MembersInjector, so userServiceApi is set before it is returned.
 */
package com.prilario.sys.presenter.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppStartPresenter_Factory implements Factory<AppStartPresenter> {
  private final MembersInjector<AppStartPresenter> appStartPresenterMembersInjector;

  public AppStartPresenter_Factory(MembersInjector<AppStartPresenter> appStartPresenterMembersInjector) {
    this.appStartPresenterMembersInjector = appStartPresenterMembersInjector;
  }

  @Override
  public AppStartPresenter get() {
    // A new presenter on every call; nothing is cached here.
    return MembersInjectors.injectMembers(appStartPresenterMembersInjector, new AppStartPresenter());
  }

  public static Factory<AppStartPresenter> create(MembersInjector<AppStartPresenter> appStartPresenterMembersInjector) {
    return new AppStartPresenter_Factory(appStartPresenterMembersInjector);
  }
}
