/*
 * Builds SysMainPresenter instances for Dagger. Each get() call creates a new presenter and runs
 * it through the stored MembersInjector, so userServiceApi is set before it is returned. create is
 * a static shorthand for the constructor.
 */
package com.prilario.sys.presenter.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SysMainPresenter_Factory implements Factory<SysMainPresenter> {
  private final MembersInjector<SysMainPresenter> sysMainPresenterMembersInjector;

  public SysMainPresenter_Factory(
      MembersInjector<SysMainPresenter> sysMainPresenterMembersInjector) {
    this.sysMainPresenterMembersInjector = sysMainPresenterMembersInjector;
  }

  @Override
  public SysMainPresenter get() {
    return MembersInjectors.injectMembers(
        sysMainPresenterMembersInjector, new SysMainPresenter());
  }

  public static Factory<SysMainPresenter> create(
      MembersInjector<SysMainPresenter> sysMainPresenterMembersInjector) {
    return new SysMainPresenter_Factory(sysMainPresenterMembersInjector);
  }
}
