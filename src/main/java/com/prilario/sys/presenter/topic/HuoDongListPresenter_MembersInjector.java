/*
 * Fills the public huoDongServiceApi field of a constructed HuoDongListPresenter from a Provider.
 * The factory completes each presenter through this step after calling the presenter's no-argument
 * constructor.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.HuoDongServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongListPresenter_MembersInjector
    implements MembersInjector<HuoDongListPresenter> {
  private final Provider<HuoDongServiceApi> huoDongServiceApiProvider;

  public HuoDongListPresenter_MembersInjector(
      Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    this.huoDongServiceApiProvider = huoDongServiceApiProvider;
  }

  @Override
  public void injectMembers(HuoDongListPresenter instance) {
    // A null target is rejected with an explicit NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per call.
    instance.huoDongServiceApi = huoDongServiceApiProvider.get();
  }

  public static MembersInjector<HuoDongListPresenter> create(
      Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    return new HuoDongListPresenter_MembersInjector(huoDongServiceApiProvider);
  }
}
