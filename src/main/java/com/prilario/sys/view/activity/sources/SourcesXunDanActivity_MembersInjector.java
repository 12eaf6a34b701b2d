/*
 * Fills the three injected fields of SourcesXunDanActivity (sharedPreferences, context,
 * sourcesXunDanPresenter) from Dagger providers held since construction.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesXunDanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesXunDanActivity_MembersInjector
    implements MembersInjector<SourcesXunDanActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SourcesXunDanPresenter> sourcesXunDanPresenterProvider;

  public SourcesXunDanActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesXunDanPresenter> sourcesXunDanPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sourcesXunDanPresenterProvider = sourcesXunDanPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SourcesXunDanActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesXunDanPresenter> sourcesXunDanPresenterProvider) {
    return new SourcesXunDanActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, sourcesXunDanPresenterProvider);
  }

  @Override
  public void injectMembers(SourcesXunDanActivity instance) {
    // A null target throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks every provider again through get(); whether the same instance
    // comes back depends on that provider.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.sourcesXunDanPresenter = sourcesXunDanPresenterProvider.get();
  }
}
