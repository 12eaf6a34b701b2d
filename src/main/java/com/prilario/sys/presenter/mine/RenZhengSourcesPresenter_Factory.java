/*
 * Supplies RenZhengSourcesPresenter instances to Dagger. Each get constructs a new presenter and
 * passes it through the stored members injector, so userServiceApi is already filled when it is
 * returned.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RenZhengSourcesPresenter_Factory
    implements Factory<RenZhengSourcesPresenter> {
  private final MembersInjector<RenZhengSourcesPresenter>
      renZhengSourcesPresenterMembersInjector;

  public RenZhengSourcesPresenter_Factory(
      MembersInjector<RenZhengSourcesPresenter> renZhengSourcesPresenterMembersInjector) {
    this.renZhengSourcesPresenterMembersInjector = renZhengSourcesPresenterMembersInjector;
  }

  @Override
  public RenZhengSourcesPresenter get() {
    // injectMembers returns the same object it received, so the caller gets the freshly built
    // presenter, and repeated calls never share one.
    return MembersInjectors.injectMembers(
        renZhengSourcesPresenterMembersInjector, new RenZhengSourcesPresenter());
  }

  public static Factory<RenZhengSourcesPresenter> create(
      MembersInjector<RenZhengSourcesPresenter> renZhengSourcesPresenterMembersInjector) {
    return new RenZhengSourcesPresenter_Factory(renZhengSourcesPresenterMembersInjector);
  }
}
