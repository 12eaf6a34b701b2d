/*
 * Fills the injected fields of a ZiXunContentActivity from three providers. create is a static
 * factory for the injector. injectMembers rejects null, then calls each provider's get once and
 * assigns sharedPreferences, context and ziXunContentPresenter. Whether get returns a new object
 * or a shared one depends on how the provider was set up.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.ZiXunContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZiXunContentActivity_MembersInjector
    implements MembersInjector<ZiXunContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ZiXunContentPresenter> ziXunContentPresenterProvider;

  public ZiXunContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ZiXunContentPresenter> ziXunContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.ziXunContentPresenterProvider = ziXunContentPresenterProvider;
  }

  public static MembersInjector<ZiXunContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ZiXunContentPresenter> ziXunContentPresenterProvider) {
    return new ZiXunContentActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, ziXunContentPresenterProvider);
  }

  @Override
  public void injectMembers(ZiXunContentActivity instance) {
    // Fails straight away on a null target, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // The activity uses this presenter in onCreate, so this assignment has to happen before those
    // calls run.
    instance.ziXunContentPresenter = ziXunContentPresenterProvider.get();
  }
}
