/*
 * Assigns the three service fields of a PublishSourcesPresenter from providers. Each injectMembers
 * call asks every provider again. Whether the presenter then shares objects with other instances
 * depends on how those providers are bound.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishSourcesPresenter_MembersInjector
    implements MembersInjector<PublishSourcesPresenter> {
  /**
   * Source of the service used for listing, content and publishing.
   */
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  /**
   * Source of the service used for image deletion.
   */
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public PublishSourcesPresenter_MembersInjector(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TopicServiceApi> topicServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  @Override
  public void injectMembers(PublishSourcesPresenter instance) {
    // A null instance fails immediately, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are public on the presenter, which is what lets this class assign them directly.
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
    instance.topicServiceApi = topicServiceApiProvider.get();
  }

  /**
   * Static entry point that wraps the three providers in a new injector.
   */
  public static MembersInjector<PublishSourcesPresenter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new PublishSourcesPresenter_MembersInjector(
        sourceServiceApiProvider, userServiceApiProvider, topicServiceApiProvider);
  }
}
