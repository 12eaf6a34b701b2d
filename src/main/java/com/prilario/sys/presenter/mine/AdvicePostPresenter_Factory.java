/*
 * Dagger Factory that hands out a new AdvicePostPresenter on each get call, built with its
 * no-argument constructor.
 */
package com.prilario.sys.presenter.mine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdvicePostPresenter_Factory implements Factory<AdvicePostPresenter> {
  private final MembersInjector<AdvicePostPresenter> advicePostPresenterMembersInjector;

  public AdvicePostPresenter_Factory(
      MembersInjector<AdvicePostPresenter> advicePostPresenterMembersInjector) {
    this.advicePostPresenterMembersInjector = advicePostPresenterMembersInjector;
  }

  @Override
  public AdvicePostPresenter get() {
    // Injection happens after construction, so the public userServiceApi field is set only once
    // injectMembers has run on the new object.
    return MembersInjectors.injectMembers(
        advicePostPresenterMembersInjector, new AdvicePostPresenter());
  }

  public static Factory<AdvicePostPresenter> create(
      MembersInjector<AdvicePostPresenter> advicePostPresenterMembersInjector) {
    return new AdvicePostPresenter_Factory(advicePostPresenterMembersInjector);
  }
}
