/*
 * Supplies BaoMingPresenter instances to Dagger. Each get call builds a new presenter with the
 * no-argument constructor. It then passes the presenter through the stored members injector, which
 * fills its injected field before the presenter is returned.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaoMingPresenter_Factory implements Factory<BaoMingPresenter> {
  private final MembersInjector<BaoMingPresenter> baoMingPresenterMembersInjector;

  public BaoMingPresenter_Factory(MembersInjector<BaoMingPresenter> baoMingPresenterMembersInjector) {
    this.baoMingPresenterMembersInjector = baoMingPresenterMembersInjector;
  }

  @Override
  public BaoMingPresenter get() {
    // A new presenter is made on every call, so nothing here caches or shares instances.
    return MembersInjectors.injectMembers(baoMingPresenterMembersInjector, new BaoMingPresenter());
  }

  public static Factory<BaoMingPresenter> create(MembersInjector<BaoMingPresenter> baoMingPresenterMembersInjector) {
    return new BaoMingPresenter_Factory(baoMingPresenterMembersInjector);
  }
}
