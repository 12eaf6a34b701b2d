/*
 * Sets the two service API fields of a SourcesSearchContentPresenter from their providers. The
 * factory invokes injectMembers right after construction, and each provider is asked for a value
 * on every injection, the source API first.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesSearchContentPresenter_MembersInjector implements MembersInjector<SourcesSearchContentPresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public SourcesSearchContentPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  /**
   * A null instance raises a NullPointerException before any field is written or provider queried.
   */
  @Override
  public void injectMembers(SourcesSearchContentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static equivalent of the constructor, used to build the injector that a factory wraps.
   */
  public static MembersInjector<SourcesSearchContentPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new SourcesSearchContentPresenter_MembersInjector(
        sourceServiceApiProvider, userServiceApiProvider);
  }
}
