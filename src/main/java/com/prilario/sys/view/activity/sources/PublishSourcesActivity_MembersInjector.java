/*
 * Dagger members injector for PublishSourcesActivity. The constructor and create take the
 * shared-preferences, context and presenter providers in that order. injectMembers first rejects a
 * null target, then reads each provider once per call and assigns the result to the matching field
 * of the activity.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.PublishSourcesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishSourcesActivity_MembersInjector
    implements MembersInjector<PublishSourcesActivity> {
  /**
   * Stored in a different order from the constructor parameters; only the names tie each provider
   * to its field.
   */
  private final Provider<PublishSourcesPresenter> publishSourcesPresenterProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PublishSourcesActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PublishSourcesPresenter> publishSourcesPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.publishSourcesPresenterProvider = publishSourcesPresenterProvider;
  }

  public static MembersInjector<PublishSourcesActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PublishSourcesPresenter> publishSourcesPresenterProvider) {
    return new PublishSourcesActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, publishSourcesPresenterProvider);
  }

  @Override
  public void injectMembers(PublishSourcesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // Runs on every injectMembers call, so injecting the same activity twice replaces the
    // presenter with whatever the provider returns at that time.
    instance.publishSourcesPresenter = publishSourcesPresenterProvider.get();
  }
}
