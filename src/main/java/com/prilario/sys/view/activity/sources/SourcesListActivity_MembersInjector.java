/*
 * Fills the injected fields of a SourcesListActivity from three providers: one for shared
 * preferences, one for a context and one for the presenter. The presenter set here is the one the
 * activity uses to load categories and the user.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesListActivity_MembersInjector implements MembersInjector<SourcesListActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SourcesListPresenter> sourcesListPresenterProvider;

  public SourcesListActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesListPresenter> sourcesListPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sourcesListPresenterProvider = sourcesListPresenterProvider;
  }

  /**
   * Static factory that only calls the constructor with the same providers.
   */
  public static MembersInjector<SourcesListActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesListPresenter> sourcesListPresenterProvider) {
    return new SourcesListActivity_MembersInjector(sharedPreferencesProvider, contextProvider, sourcesListPresenterProvider);
  }

  @Override
  public void injectMembers(SourcesListActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls from every provider again, so repeated injection replaces all three fields.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.sourcesListPresenter = sourcesListPresenterProvider.get();
  }
}
