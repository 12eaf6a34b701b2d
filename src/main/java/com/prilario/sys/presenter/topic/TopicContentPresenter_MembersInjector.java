/*
 * Assigns TopicContentPresenter's public topicServiceApi field from the held Provider. Each
 * injectMembers call asks the provider again, so whether presenters share one TopicServiceApi
 * depends on that provider.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicContentPresenter_MembersInjector
    implements MembersInjector<TopicContentPresenter> {
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public TopicContentPresenter_MembersInjector(Provider<TopicServiceApi> topicServiceApiProvider) {
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  public static MembersInjector<TopicContentPresenter> create(
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new TopicContentPresenter_MembersInjector(topicServiceApiProvider);
  }

  @Override
  public void injectMembers(TopicContentPresenter instance) {
    // Rejects a null presenter with a NullPointerException before any value is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.topicServiceApi = topicServiceApiProvider.get();
  }
}
