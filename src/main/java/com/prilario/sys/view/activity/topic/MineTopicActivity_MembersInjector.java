/*
 * Fills the three injected fields of a MineTopicActivity (sharedPreferences, context and
 * mineTopicPresenter) from providers supplied at construction. create is a static factory that
 * hands its arguments straight to the constructor.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.MineTopicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineTopicActivity_MembersInjector implements MembersInjector<MineTopicActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineTopicPresenter> mineTopicPresenterProvider;

  public MineTopicActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineTopicPresenter> mineTopicPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineTopicPresenterProvider = mineTopicPresenterProvider;
  }

  public static MembersInjector<MineTopicActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineTopicPresenter> mineTopicPresenterProvider) {
    return new MineTopicActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mineTopicPresenterProvider);
  }

  @Override
  public void injectMembers(MineTopicActivity instance) {
    // A null target fails at once with NullPointerException, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider's get() is called on each injection, in this order. Whether the same object
    // comes back each time depends on the provider.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineTopicPresenter = mineTopicPresenterProvider.get();
  }
}
