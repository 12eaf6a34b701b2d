package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes PublishTopicPresenter's package-private topicServiceApi field. This class has to stay in
 * the same package to reach that field.
 */
public final class PublishTopicPresenter_MembersInjector
    implements MembersInjector<PublishTopicPresenter> {
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public PublishTopicPresenter_MembersInjector(Provider<TopicServiceApi> topicServiceApiProvider) {
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  public static MembersInjector<PublishTopicPresenter> create(
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new PublishTopicPresenter_MembersInjector(topicServiceApiProvider);
  }

  @Override
  public void injectMembers(PublishTopicPresenter instance) {
    // The null check comes first, so the failure names its cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.topicServiceApi = topicServiceApiProvider.get();
  }

  /**
   * Static form with no null check. A null instance fails with a plain NullPointerException at the
   * assignment.
   */
  public static void injectTopicServiceApi(
      PublishTopicPresenter instance, Provider<TopicServiceApi> topicServiceApiProvider) {
    instance.topicServiceApi = topicServiceApiProvider.get();
  }
}
