/*
 * Fills an activity's sharedPreferences, context and topicContentPresenter fields from three
 * providers. Each injectMembers call asks each provider once, in that order, and a null activity
 * is refused with a NullPointerException.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.TopicContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicContentActivity_MembersInjector implements MembersInjector<TopicContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TopicContentPresenter> topicContentPresenterProvider;

  public TopicContentActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider, Provider<TopicContentPresenter> topicContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.topicContentPresenterProvider = topicContentPresenterProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor; it stores the providers without
   * calling them.
   */
  public static MembersInjector<TopicContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<TopicContentPresenter> topicContentPresenterProvider) {
    return new TopicContentActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, topicContentPresenterProvider);
  }

  @Override
  public void injectMembers(TopicContentActivity instance) {
    // Fails at once on a null instance, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // The provider is asked on every injection, so a provider that returns new objects gives each
    // activity its own presenter.
    instance.topicContentPresenter = topicContentPresenterProvider.get();
  }
}
