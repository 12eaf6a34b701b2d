/*
 * Fills the two service fields of a SourcesXunDanPresenter from separate providers. injectMembers
 * rejects a null target, then asks each provider for a value: source service first, user service
 * second.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesXunDanPresenter_MembersInjector implements MembersInjector<SourcesXunDanPresenter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  /**
   * The two providers have different types, so passing them in swapped order fails to compile
   * rather than cross-wiring the fields.
   */
  public SourcesXunDanPresenter_MembersInjector(Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  public static MembersInjector<SourcesXunDanPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new SourcesXunDanPresenter_MembersInjector(sourceServiceApiProvider, userServiceApiProvider);
  }

  @Override
  public void injectMembers(SourcesXunDanPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on both providers again, so whether presenters share service
    // objects is up to the providers.
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }
}
