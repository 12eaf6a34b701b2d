/*
 * Fills the public huoDongServiceApi field of an already constructed BaoMingPresenter from a
 * Provider. The factory relies on this step to finish building a presenter.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.HuoDongServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaoMingPresenter_MembersInjector implements MembersInjector<BaoMingPresenter> {
  private final Provider<HuoDongServiceApi> huoDongServiceApiProvider;

  public BaoMingPresenter_MembersInjector(Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    this.huoDongServiceApiProvider = huoDongServiceApiProvider;
  }

  @Override
  public void injectMembers(BaoMingPresenter instance) {
    // A null target fails at once with an explicit message, instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per call, so each presenter gets whatever the provider returns at
    // that moment.
    instance.huoDongServiceApi = huoDongServiceApiProvider.get();
  }

  public static MembersInjector<BaoMingPresenter> create(Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    return new BaoMingPresenter_MembersInjector(huoDongServiceApiProvider);
  }
}
