/*
 * Injects the source and user service APIs into a SourcesSearchPresenter. Each field takes a fresh
 * value from its provider on every injectMembers call, the source API before the user API. The
 * factory applies this right after constructing the presenter.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesSearchPresenter_MembersInjector implements MembersInjector<SourcesSearchPresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public SourcesSearchPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  /**
   * Throws NullPointerException for a null instance before touching either provider.
   */
  @Override
  public void injectMembers(SourcesSearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static equivalent of the constructor for building this injector from its two providers.
   */
  public static MembersInjector<SourcesSearchPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new SourcesSearchPresenter_MembersInjector(
        sourceServiceApiProvider, userServiceApiProvider);
  }
}
