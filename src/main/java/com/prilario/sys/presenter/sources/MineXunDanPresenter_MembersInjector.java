/*
 * Fills the sourceServiceApi field of an already built MineXunDanPresenter from a provider. The
 * provider is asked for a value on every injectMembers call, so whether presenters share one
 * service depends on how that provider is bound.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineXunDanPresenter_MembersInjector
    implements MembersInjector<MineXunDanPresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  public MineXunDanPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
  }

  @Override
  public void injectMembers(MineXunDanPresenter instance) {
    // A null instance fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceServiceApi = sourceServiceApiProvider.get();
  }

  public static MembersInjector<MineXunDanPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    return new MineXunDanPresenter_MembersInjector(sourceServiceApiProvider);
  }
}
