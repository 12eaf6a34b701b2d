/*
 * Fills a search activity's sharedPreferences, context and topicSearchPresenter fields from three
 * providers. injectMembers sets all three, asking each provider once in that order and refusing a
 * null activity with a NullPointerException. The static injectTopicSearchPresenter sets only the
 * presenter field.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.TopicSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicSearchActivity_MembersInjector
    implements MembersInjector<TopicSearchActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TopicSearchPresenter> topicSearchPresenterProvider;

  public TopicSearchActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TopicSearchPresenter> topicSearchPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.topicSearchPresenterProvider = topicSearchPresenterProvider;
  }

  /**
   * Static factory matching the constructor; no provider is called until injectMembers runs.
   */
  public static MembersInjector<TopicSearchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TopicSearchPresenter> topicSearchPresenterProvider) {
    return new TopicSearchActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, topicSearchPresenterProvider);
  }

  @Override
  public void injectMembers(TopicSearchActivity instance) {
    // A null instance fails before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.topicSearchPresenter = topicSearchPresenterProvider.get();
  }

  /**
   * Sets only topicSearchPresenter, leaving sharedPreferences and context as they are, and asks
   * the given provider once per call.
   */
  public static void injectTopicSearchPresenter(
      TopicSearchActivity instance, Provider<TopicSearchPresenter> topicSearchPresenterProvider) {
    instance.topicSearchPresenter = topicSearchPresenterProvider.get();
  }
}
