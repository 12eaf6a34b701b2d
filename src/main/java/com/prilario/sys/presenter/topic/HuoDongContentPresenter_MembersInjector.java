/*
 * Sets the public huoDongServiceApi field on an existing HuoDongContentPresenter from a Provider.
 * The factory uses this to finish a presenter after its no-argument constructor has run.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.HuoDongServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongContentPresenter_MembersInjector
    implements MembersInjector<HuoDongContentPresenter> {
  private final Provider<HuoDongServiceApi> huoDongServiceApiProvider;

  public HuoDongContentPresenter_MembersInjector(
      Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    this.huoDongServiceApiProvider = huoDongServiceApiProvider;
  }

  @Override
  public void injectMembers(HuoDongContentPresenter instance) {
    // A null target fails at once with an explicit message, rather than on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per call, so every injected instance gets that call's result.
    instance.huoDongServiceApi = huoDongServiceApiProvider.get();
  }

  public static MembersInjector<HuoDongContentPresenter> create(
      Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    return new HuoDongContentPresenter_MembersInjector(huoDongServiceApiProvider);
  }
}
