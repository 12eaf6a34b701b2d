/*
 * Sets TopicListPresenter.topicServiceApi from the Provider passed to the constructor or to
 * create. One provider value is fetched per injectMembers call and written straight into the
 * public field.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicListPresenter_MembersInjector
    implements MembersInjector<TopicListPresenter> {
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public TopicListPresenter_MembersInjector(Provider<TopicServiceApi> topicServiceApiProvider) {
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  public static MembersInjector<TopicListPresenter> create(
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new TopicListPresenter_MembersInjector(topicServiceApiProvider);
  }

  @Override
  public void injectMembers(TopicListPresenter instance) {
    // A null presenter stops here with a NullPointerException, and the provider is not called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.topicServiceApi = topicServiceApiProvider.get();
  }
}
