/*
 * Sets the newsServiceApi and topicServiceApi fields of a ZiXunContentPresenter from two
 * providers. The providers are kept as given and asked again on every injectMembers call, so each
 * injection gets whatever they return at that moment. A null presenter is rejected with
 * NullPointerException before either provider is touched.
 */
package com.prilario.sys.presenter.topic;

import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZiXunContentPresenter_MembersInjector
    implements MembersInjector<ZiXunContentPresenter> {
  private final Provider<NewsServiceApi> newsServiceApiProvider;

  private final Provider<TopicServiceApi> topicServiceApiProvider;

  public ZiXunContentPresenter_MembersInjector(
      Provider<NewsServiceApi> newsServiceApiProvider,
      Provider<TopicServiceApi> topicServiceApiProvider) {
    this.newsServiceApiProvider = newsServiceApiProvider;
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  @Override
  public void injectMembers(ZiXunContentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly from this class, so they must not be private in the
    // presenter.
    instance.newsServiceApi = newsServiceApiProvider.get();
    instance.topicServiceApi = topicServiceApiProvider.get();
  }

  public static MembersInjector<ZiXunContentPresenter> create(
      Provider<NewsServiceApi> newsServiceApiProvider,
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new ZiXunContentPresenter_MembersInjector(newsServiceApiProvider, topicServiceApiProvider);
  }
}
