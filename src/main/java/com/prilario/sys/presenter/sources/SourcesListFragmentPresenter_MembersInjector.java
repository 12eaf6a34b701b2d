/*
 * Assigns the single service field of a SourcesListFragmentPresenter from its provider. The
 * provider is asked again on every injectMembers call.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesListFragmentPresenter_MembersInjector
    implements MembersInjector<SourcesListFragmentPresenter> {
  /**
   * Source of the service used for the paged list requests.
   */
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  public SourcesListFragmentPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
  }

  @Override
  public void injectMembers(SourcesListFragmentPresenter instance) {
    // A null instance fails immediately, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceServiceApi = sourceServiceApiProvider.get();
  }

  /**
   * Static entry point that wraps the provider in a new injector.
   */
  public static MembersInjector<SourcesListFragmentPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    return new SourcesListFragmentPresenter_MembersInjector(sourceServiceApiProvider);
  }
}
