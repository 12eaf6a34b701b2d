/*
 * Fills the injectable fields of a SourcesSearchActivity from three providers: shared preferences,
 * a context and the search presenter. injectMembers must run before the activity first uses the
 * presenter.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesSearchActivity_MembersInjector implements MembersInjector<SourcesSearchActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SourcesSearchPresenter> sourcesSearchPresenterProvider;

  /**
   * Keeps the providers, not the values, so every injectMembers call fetches fresh values from
   * them.
   */
  public SourcesSearchActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesSearchPresenter> sourcesSearchPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sourcesSearchPresenterProvider = sourcesSearchPresenterProvider;
  }

  public static MembersInjector<SourcesSearchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesSearchPresenter> sourcesSearchPresenterProvider) {
    return new com.prilario.sys.view.activity.sources.SourcesSearchActivity_MembersInjector(sharedPreferencesProvider, contextProvider, sourcesSearchPresenterProvider);
  }

  @Override
  public void injectMembers(SourcesSearchActivity instance) {
    // A null target fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in the order preferences, context, presenter.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.sourcesSearchPresenter = sourcesSearchPresenterProvider.get();
  }
}
