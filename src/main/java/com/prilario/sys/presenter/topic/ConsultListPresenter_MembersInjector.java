/*
 * Fills the two public service API fields of an existing ConsultListPresenter from two providers.
 * The presenter's constructor takes no arguments, so its factory depends on this step to set up a
 * usable presenter.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultListPresenter_MembersInjector
    implements MembersInjector<ConsultListPresenter> {
  private final Provider<TopicServiceApi> topicServiceApiProvider;

  private final Provider<NewsServiceApi> newsServiceApiProvider;

  public ConsultListPresenter_MembersInjector(
      Provider<TopicServiceApi> topicServiceApiProvider,
      Provider<NewsServiceApi> newsServiceApiProvider) {
    this.topicServiceApiProvider = topicServiceApiProvider;
    this.newsServiceApiProvider = newsServiceApiProvider;
  }

  @Override
  public void injectMembers(ConsultListPresenter instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The topic API is set first and the news API second. Each provider is asked once per call, so
    // repeated injection may set fresh values on the same instance.
    instance.topicServiceApi = topicServiceApiProvider.get();
    instance.newsServiceApi = newsServiceApiProvider.get();
  }

  public static MembersInjector<ConsultListPresenter> create(
      Provider<TopicServiceApi> topicServiceApiProvider,
      Provider<NewsServiceApi> newsServiceApiProvider) {
    return new ConsultListPresenter_MembersInjector(topicServiceApiProvider, newsServiceApiProvider);
  }
}
