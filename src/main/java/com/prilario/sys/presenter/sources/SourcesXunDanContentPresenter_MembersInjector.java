/*
 * Sets the public sourceServiceApi field of a SourcesXunDanContentPresenter from the held
 * Provider. injectMembers throws NullPointerException for a null target and otherwise calls the
 * provider once per injection.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesXunDanContentPresenter_MembersInjector implements MembersInjector<SourcesXunDanContentPresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  public SourcesXunDanContentPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
  }

  public static MembersInjector<SourcesXunDanContentPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    return new SourcesXunDanContentPresenter_MembersInjector(sourceServiceApiProvider);
  }

  @Override
  public void injectMembers(SourcesXunDanContentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called anew for every instance, so whether presenters share one service
    // object is decided by the provider.
    instance.sourceServiceApi = sourceServiceApiProvider.get();
  }
}
