/*
 * Supplies RenZhengFoodPresenter instances to Dagger. Each get constructs a fresh presenter and
 * runs the stored members injector on it before returning it, so userServiceApi is never unset
 * when the caller receives it.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RenZhengFoodPresenter_Factory
    implements Factory<RenZhengFoodPresenter> {
  private final MembersInjector<RenZhengFoodPresenter> renZhengFoodPresenterMembersInjector;

  public RenZhengFoodPresenter_Factory(
      MembersInjector<RenZhengFoodPresenter> renZhengFoodPresenterMembersInjector) {
    this.renZhengFoodPresenterMembersInjector = renZhengFoodPresenterMembersInjector;
  }

  @Override
  public RenZhengFoodPresenter get() {
    // injectMembers returns the instance it was passed, so each call yields a new, injected
    // presenter.
    return MembersInjectors.injectMembers(
        renZhengFoodPresenterMembersInjector, new RenZhengFoodPresenter());
  }

  public static Factory<RenZhengFoodPresenter> create(
      MembersInjector<RenZhengFoodPresenter> renZhengFoodPresenterMembersInjector) {
    return new RenZhengFoodPresenter_Factory(renZhengFoodPresenterMembersInjector);
  }
}
