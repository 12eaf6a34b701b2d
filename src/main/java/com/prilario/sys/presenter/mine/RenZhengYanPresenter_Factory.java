/*
 * Supplies RenZhengYanPresenter instances to Dagger. Each get constructs a new presenter and
 * injects its fields through the stored members injector before returning it, so userServiceApi is
 * ready for use.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RenZhengYanPresenter_Factory
    implements Factory<RenZhengYanPresenter> {
  private final MembersInjector<RenZhengYanPresenter> renZhengYanPresenterMembersInjector;

  public RenZhengYanPresenter_Factory(
      MembersInjector<RenZhengYanPresenter> renZhengYanPresenterMembersInjector) {
    this.renZhengYanPresenterMembersInjector = renZhengYanPresenterMembersInjector;
  }

  @Override
  public RenZhengYanPresenter get() {
    // injectMembers returns the object it was given, so every call yields its own injected
    // presenter.
    return MembersInjectors.injectMembers(
        renZhengYanPresenterMembersInjector, new RenZhengYanPresenter());
  }

  public static Factory<RenZhengYanPresenter> create(
      MembersInjector<RenZhengYanPresenter> renZhengYanPresenterMembersInjector) {
    return new RenZhengYanPresenter_Factory(renZhengYanPresenterMembersInjector);
  }
}
