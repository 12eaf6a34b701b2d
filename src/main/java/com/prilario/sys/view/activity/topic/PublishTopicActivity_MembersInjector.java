/*
 * Fills the injected fields of PublishTopicActivity: sharedPreferences, context and
 * publishTopicPresenter. Three providers are given at construction or through create, and each
 * injectMembers call reads one value from each provider. A null instance is rejected with
 * NullPointerException before any field is set.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.PublishTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishTopicActivity_MembersInjector implements MembersInjector<PublishTopicActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PublishTopicPresenter> publishTopicPresenterProvider;

  public PublishTopicActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PublishTopicPresenter> publishTopicPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.publishTopicPresenterProvider = publishTopicPresenterProvider;
  }

  public static MembersInjector<PublishTopicActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PublishTopicPresenter> publishTopicPresenterProvider) {
    return new PublishTopicActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, publishTopicPresenterProvider);
  }

  @Override
  public void injectMembers(PublishTopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether instances are shared depends on each provider.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.publishTopicPresenter = publishTopicPresenterProvider.get();
  }
}
