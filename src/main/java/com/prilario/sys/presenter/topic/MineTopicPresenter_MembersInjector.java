/*
 * Sets the topicServiceApi field of a MineTopicPresenter from a Provider, acting as a Dagger
 * MembersInjector. create only wraps the provider, and each injectMembers call pulls one
 * TopicServiceApi from it and assigns it.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineTopicPresenter_MembersInjector
    implements MembersInjector<MineTopicPresenter> {
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public MineTopicPresenter_MembersInjector(Provider<TopicServiceApi> topicServiceApiProvider) {
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  public static MembersInjector<MineTopicPresenter> create(
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new MineTopicPresenter_MembersInjector(topicServiceApiProvider);
  }

  @Override
  public void injectMembers(MineTopicPresenter instance) {
    // A null target fails fast with a NullPointerException, before the provider is asked for any
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.topicServiceApi = topicServiceApiProvider.get();
  }
}
