/*
 * Injects a PublishFragment by copying one value from each of two providers into its
 * sharedPreferences and publishPresenter fields. create is a static shortcut for the constructor.
 * injectMembers rejects a null fragment with a NullPointerException before it touches either
 * provider.
 */
package com.prilario.sys.view.fragment.start;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.PublishPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishFragment_MembersInjector implements MembersInjector<PublishFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PublishPresenter> publishPresenterProvider;

  public PublishFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublishPresenter> publishPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.publishPresenterProvider = publishPresenterProvider;
  }

  public static MembersInjector<PublishFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublishPresenter> publishPresenterProvider) {
    return new PublishFragment_MembersInjector(sharedPreferencesProvider, publishPresenterProvider);
  }

  @Override
  public void injectMembers(PublishFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider once per injection, so the fragment receives whatever
    // instance each provider hands out at that moment.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.publishPresenter = publishPresenterProvider.get();
  }
}
