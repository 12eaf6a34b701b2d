/*
 * Fills the injected fields of a SourcesContentActivity from three providers: one for shared
 * preferences, one for a context and one for the presenter. The presenter set here is the one the
 * activity uses to load the record, the user and the tasks.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesContentActivity_MembersInjector implements MembersInjector<SourcesContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SourcesContentPresenter> sourcesContentPresenterProvider;

  public SourcesContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesContentPresenter> sourcesContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sourcesContentPresenterProvider = sourcesContentPresenterProvider;
  }

  /**
   * Static factory that only calls the constructor with the same providers.
   */
  public static MembersInjector<SourcesContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesContentPresenter> sourcesContentPresenterProvider) {
    return new SourcesContentActivity_MembersInjector(sharedPreferencesProvider, contextProvider, sourcesContentPresenterProvider);
  }

  @Override
  public void injectMembers(SourcesContentActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider afresh. sharedPreferences backs the "account" lookup in
    // loadUserInfo.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.sourcesContentPresenter = sourcesContentPresenterProvider.get();
  }
}
