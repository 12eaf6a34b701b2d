/*
 * Fills both service API fields of a SourcesListPresenter from two providers. The factory calls
 * injectMembers straight after construction. Each field is assigned from a fresh provider get on
 * every injection, the source API before the user API.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesListPresenter_MembersInjector implements MembersInjector<SourcesListPresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public SourcesListPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  /**
   * A null target fails with a NullPointerException before either provider is queried.
   */
  @Override
  public void injectMembers(SourcesListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static counterpart of the constructor, which is how a factory obtains the injector it wraps.
   */
  public static MembersInjector<SourcesListPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new SourcesListPresenter_MembersInjector(
        sourceServiceApiProvider, userServiceApiProvider);
  }
}
