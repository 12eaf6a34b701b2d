/*
 * Writes a TopicServiceApi from the held Provider into TopicSearchPresenter's public field. create
 * only wraps the provider, and the value is fetched later, once for each injectMembers call.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicSearchPresenter_MembersInjector
    implements MembersInjector<TopicSearchPresenter> {
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public TopicSearchPresenter_MembersInjector(Provider<TopicServiceApi> topicServiceApiProvider) {
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  public static MembersInjector<TopicSearchPresenter> create(
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new TopicSearchPresenter_MembersInjector(topicServiceApiProvider);
  }

  @Override
  public void injectMembers(TopicSearchPresenter instance) {
    // Null input raises a NullPointerException with a fixed message and leaves the provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.topicServiceApi = topicServiceApiProvider.get();
  }
}
