package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() builds a new PublishTopicPresenter with the no-arg constructor, then injects its
 * fields through the given members injector.
 */
public final class PublishTopicPresenter_Factory implements Factory<PublishTopicPresenter> {
  private final MembersInjector<PublishTopicPresenter> publishTopicPresenterMembersInjector;

  public PublishTopicPresenter_Factory(
      MembersInjector<PublishTopicPresenter> publishTopicPresenterMembersInjector) {
    this.publishTopicPresenterMembersInjector = publishTopicPresenterMembersInjector;
  }

  @Override
  public PublishTopicPresenter get() {
    // Injection runs after construction, so topicServiceApi is still null inside the constructor.
    return MembersInjectors.injectMembers(
        publishTopicPresenterMembersInjector, new PublishTopicPresenter());
  }

  public static Factory<PublishTopicPresenter> create(
      MembersInjector<PublishTopicPresenter> publishTopicPresenterMembersInjector) {
    return new PublishTopicPresenter_Factory(publishTopicPresenterMembersInjector);
  }
}
