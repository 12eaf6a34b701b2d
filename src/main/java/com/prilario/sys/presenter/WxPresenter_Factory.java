/*
 * Builds WxPresenter for Dagger. get() calls the no-argument constructor, then runs the members
 * injector to fill userServiceApi before returning the presenter.
 */
package com.prilario.sys.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WxPresenter_Factory implements Factory<WxPresenter> {
  private final MembersInjector<WxPresenter> wxPresenterMembersInjector;

  public WxPresenter_Factory(MembersInjector<WxPresenter> wxPresenterMembersInjector) {
    this.wxPresenterMembersInjector = wxPresenterMembersInjector;
  }

  @Override
  public WxPresenter get() {
    return MembersInjectors.injectMembers(wxPresenterMembersInjector, new WxPresenter());
  }

  public static Factory<WxPresenter> create(
      MembersInjector<WxPresenter> wxPresenterMembersInjector) {
    return new WxPresenter_Factory(wxPresenterMembersInjector);
  }
}
