/*
 * Sets the public huoDongServiceApi field of an existing MineHuoDongPresenter from a Provider.
 * This is the step that turns a newly constructed presenter into one that can make requests.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.HuoDongServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineHuoDongPresenter_MembersInjector
    implements MembersInjector<MineHuoDongPresenter> {
  private final Provider<HuoDongServiceApi> huoDongServiceApiProvider;

  public MineHuoDongPresenter_MembersInjector(
      Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    this.huoDongServiceApiProvider = huoDongServiceApiProvider;
  }

  @Override
  public void injectMembers(MineHuoDongPresenter instance) {
    // A null target fails at once with an explicit message, not on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per call.
    instance.huoDongServiceApi = huoDongServiceApiProvider.get();
  }

  public static MembersInjector<MineHuoDongPresenter> create(
      Provider<HuoDongServiceApi> huoDongServiceApiProvider) {
    return new MineHuoDongPresenter_MembersInjector(huoDongServiceApiProvider);
  }
}
