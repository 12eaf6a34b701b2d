/*
 * Injects the single SourceServiceApi field of a SourcesPresenter, taking a value from the
 * provider on every injectMembers call.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesPresenter_MembersInjector implements MembersInjector<SourcesPresenter> {
  private final Provider<SourceServiceApi> sourcesServiceApiProvider;

  public SourcesPresenter_MembersInjector(Provider<SourceServiceApi> sourcesServiceApiProvider) {
    this.sourcesServiceApiProvider = sourcesServiceApiProvider;
  }

  /**
   * A null instance fails fast with a NullPointerException, and the provider is not consulted.
   */
  @Override
  public void injectMembers(SourcesPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourcesServiceApi = sourcesServiceApiProvider.get();
  }

  public static MembersInjector<SourcesPresenter> create(
      Provider<SourceServiceApi> sourcesServiceApiProvider) {
    return new SourcesPresenter_MembersInjector(sourcesServiceApiProvider);
  }
}
