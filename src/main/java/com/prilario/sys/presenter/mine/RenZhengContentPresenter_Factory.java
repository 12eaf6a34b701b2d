/*
 * Supplies RenZhengContentPresenter instances to Dagger. Each get builds a presenter with its
 * no-argument constructor, then runs the stored members injector on it, so userServiceApi is
 * already set when the caller receives the presenter.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RenZhengContentPresenter_Factory
    implements Factory<RenZhengContentPresenter> {
  private final MembersInjector<RenZhengContentPresenter>
      renZhengContentPresenterMembersInjector;

  public RenZhengContentPresenter_Factory(
      MembersInjector<RenZhengContentPresenter> renZhengContentPresenterMembersInjector) {
    this.renZhengContentPresenterMembersInjector = renZhengContentPresenterMembersInjector;
  }

  @Override
  public RenZhengContentPresenter get() {
    // injectMembers hands back the same instance it was given, so every get returns a new,
    // separately injected presenter.
    return MembersInjectors.injectMembers(
        renZhengContentPresenterMembersInjector, new RenZhengContentPresenter());
  }

  public static Factory<RenZhengContentPresenter> create(
      MembersInjector<RenZhengContentPresenter> renZhengContentPresenterMembersInjector) {
    return new RenZhengContentPresenter_Factory(renZhengContentPresenterMembersInjector);
  }
}
