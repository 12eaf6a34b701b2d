/*
 * Fills MinePublishedSourcesFragment's injectable fields from two providers. create wraps the
 * providers, and injectMembers assigns a fresh value from each provider to the fragment's
 * sharedPreferences and mineSourcesPresenter fields.
 */
package com.prilario.sys.view.fragment.sources;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.MineSourcesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePublishedSourcesFragment_MembersInjector implements MembersInjector<MinePublishedSourcesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MineSourcesPresenter> mineSourcesPresenterProvider;

  public MinePublishedSourcesFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MineSourcesPresenter> mineSourcesPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mineSourcesPresenterProvider = mineSourcesPresenterProvider;
  }

  /**
   * A static factory equivalent to the constructor.
   */
  public static MembersInjector<MinePublishedSourcesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MineSourcesPresenter> mineSourcesPresenterProvider) {
    return new MinePublishedSourcesFragment_MembersInjector(sharedPreferencesProvider, mineSourcesPresenterProvider);
  }

  @Override
  public void injectMembers(MinePublishedSourcesFragment instance) {
    // Rejects a null target before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls from the providers again, so the scope of the provided objects decides
    // whether instances are shared.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.mineSourcesPresenter = mineSourcesPresenterProvider.get();
  }
}
