/*
 * Injects a SourcesFragment by taking one value from each of two providers and writing them into
 * its sharedPreferences and sourcesPresenter fields. create wraps the constructor for callers that
 * want a MembersInjector.
 */
package com.prilario.sys.view.fragment.start;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesFragment_MembersInjector implements MembersInjector<SourcesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SourcesPresenter> sourcesPresenterProvider;

  public SourcesFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SourcesPresenter> sourcesPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sourcesPresenterProvider = sourcesPresenterProvider;
  }

  public static MembersInjector<SourcesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SourcesPresenter> sourcesPresenterProvider) {
    return new SourcesFragment_MembersInjector(sharedPreferencesProvider, sourcesPresenterProvider);
  }

  @Override
  public void injectMembers(SourcesFragment instance) {
    // A null target fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.sourcesPresenter = sourcesPresenterProvider.get();
  }
}
