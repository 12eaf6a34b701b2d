/*
 * Fills the sourceServiceApi field of an already built SourcesTypePresenter from a Provider held
 * since construction. create is a static shortcut for the constructor. injectMembers rejects a
 * null target and then asks the provider for a value on each call.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesTypePresenter_MembersInjector implements MembersInjector<SourcesTypePresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  public SourcesTypePresenter_MembersInjector(Provider<SourceServiceApi> sourceServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
  }

  public static MembersInjector<SourcesTypePresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    return new SourcesTypePresenter_MembersInjector(sourceServiceApiProvider);
  }

  @Override
  public void injectMembers(SourcesTypePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works only because the presenter's field is not private.
    instance.sourceServiceApi = sourceServiceApiProvider.get();
  }
}
