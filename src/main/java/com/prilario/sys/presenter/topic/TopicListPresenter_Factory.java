/*
 * Produces TopicListPresenter instances. get makes a new presenter with the empty constructor,
 * lets the held MembersInjector set topicServiceApi, and returns it. A new object comes back on
 * every call.
 */
package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicListPresenter_Factory implements Factory<TopicListPresenter> {
  private final MembersInjector<TopicListPresenter> topicListPresenterMembersInjector;

  public TopicListPresenter_Factory(
      MembersInjector<TopicListPresenter> topicListPresenterMembersInjector) {
    this.topicListPresenterMembersInjector = topicListPresenterMembersInjector;
  }

  @Override
  public TopicListPresenter get() {
    // injectMembers hands back the same presenter it was given, now with its field filled.
    return MembersInjectors.injectMembers(
        topicListPresenterMembersInjector, new TopicListPresenter());
  }

  public static Factory<TopicListPresenter> create(
      MembersInjector<TopicListPresenter> topicListPresenterMembersInjector) {
    return new TopicListPresenter_Factory(topicListPresenterMembersInjector);
  }
}
