/*
 * Assigns the two service fields of a SourcesContentPresenter from providers. Every injectMembers
 * call fetches fresh values from both providers, and a null instance throws before any provider is
 * used.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesContentPresenter_MembersInjector
    implements MembersInjector<SourcesContentPresenter> {
  /**
   * Source of the service for tasks and entry content.
   */
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  /**
   * Source of the service for user info.
   */
  private final Provider<UserServiceApi> userServiceApiProvider;

  public SourcesContentPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  @Override
  public void injectMembers(SourcesContentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because both fields are public on the presenter.
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static entry point that wraps the two providers in a new injector.
   */
  public static MembersInjector<SourcesContentPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new SourcesContentPresenter_MembersInjector(
        sourceServiceApiProvider, userServiceApiProvider);
  }
}
