/*
 * Creates TopicContentPresenter objects on demand. get constructs a fresh presenter and runs the
 * stored MembersInjector on it, so topicServiceApi is set before the caller sees it. create is a
 * static shortcut for the constructor.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicContentPresenter_Factory implements Factory<TopicContentPresenter> {
  private final MembersInjector<TopicContentPresenter> topicContentPresenterMembersInjector;

  public TopicContentPresenter_Factory(
      MembersInjector<TopicContentPresenter> topicContentPresenterMembersInjector) {
    this.topicContentPresenterMembersInjector = topicContentPresenterMembersInjector;
  }

  @Override
  public TopicContentPresenter get() {
    // The injector runs on the new instance, which is then returned as is.
    return MembersInjectors.injectMembers(
        topicContentPresenterMembersInjector, new TopicContentPresenter());
  }

  public static Factory<TopicContentPresenter> create(
      MembersInjector<TopicContentPresenter> topicContentPresenterMembersInjector) {
    return new TopicContentPresenter_Factory(topicContentPresenterMembersInjector);
  }
}
