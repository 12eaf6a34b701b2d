/*
 * Builds TopicSearchPresenter objects for injection. get creates a new presenter, runs the held
 * MembersInjector over it so topicServiceApi is set, then returns it. No instance is cached, so
 * each call gives a new one.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicSearchPresenter_Factory implements Factory<TopicSearchPresenter> {
  private final MembersInjector<TopicSearchPresenter> topicSearchPresenterMembersInjector;

  public TopicSearchPresenter_Factory(
      MembersInjector<TopicSearchPresenter> topicSearchPresenterMembersInjector) {
    this.topicSearchPresenterMembersInjector = topicSearchPresenterMembersInjector;
  }

  @Override
  public TopicSearchPresenter get() {
    // Returns the injected instance itself.
    return MembersInjectors.injectMembers(
        topicSearchPresenterMembersInjector, new TopicSearchPresenter());
  }

  public static Factory<TopicSearchPresenter> create(
      MembersInjector<TopicSearchPresenter> topicSearchPresenterMembersInjector) {
    return new TopicSearchPresenter_Factory(topicSearchPresenterMembersInjector);
  }
}
