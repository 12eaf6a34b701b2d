/*
 * Fills the five service fields of an IndexPresenter, one provider per service. The constructor
 * and create take the providers in index, news, task, source, topic order. injectMembers rejects a
 * null target, then calls each provider in that same order and assigns each result directly to the
 * presenter's public field.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.IndexServiceApi;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexPresenter_MembersInjector implements MembersInjector<IndexPresenter> {
  private final Provider<IndexServiceApi> indexServiceApiProvider;

  private final Provider<NewsServiceApi> newsServiceApiProvider;

  private final Provider<TaskServiceApi> taskServiceApiProvider;

  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  private final Provider<TopicServiceApi> topicServiceApiProvider;

  /**
   * All five provider types differ, so a misordered argument list is a compile error rather than a
   * wrong assignment. This order does not match IndexPresenter, which declares source before news
   * and task.
   */
  public IndexPresenter_MembersInjector(Provider<IndexServiceApi> indexServiceApiProvider,
      Provider<NewsServiceApi> newsServiceApiProvider,
      Provider<TaskServiceApi> taskServiceApiProvider,
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<TopicServiceApi> topicServiceApiProvider) {
    this.indexServiceApiProvider = indexServiceApiProvider;
    this.newsServiceApiProvider = newsServiceApiProvider;
    this.taskServiceApiProvider = taskServiceApiProvider;
    this.sourceServiceApiProvider = sourceServiceApiProvider;
    this.topicServiceApiProvider = topicServiceApiProvider;
  }

  public static MembersInjector<IndexPresenter> create(
      Provider<IndexServiceApi> indexServiceApiProvider,
      Provider<NewsServiceApi> newsServiceApiProvider,
      Provider<TaskServiceApi> taskServiceApiProvider,
      Provider<SourceServiceApi> sourceServiceApiProvider,
      Provider<TopicServiceApi> topicServiceApiProvider) {
    return new IndexPresenter_MembersInjector(indexServiceApiProvider, newsServiceApiProvider, taskServiceApiProvider, sourceServiceApiProvider, topicServiceApiProvider);
  }

  @Override
  public void injectMembers(IndexPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked afresh on every injection. If one throws, the fields assigned before it
    // keep their new values and those after it stay unset.
    instance.indexServiceApi = indexServiceApiProvider.get();
    instance.newsServiceApi = newsServiceApiProvider.get();
    instance.taskServiceApi = taskServiceApiProvider.get();
    instance.sourceServiceApi = sourceServiceApiProvider.get();
    instance.topicServiceApi = topicServiceApiProvider.get();
  }
}
