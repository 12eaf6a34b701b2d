/*
 * Fills the injected fields of SourcesListFragment. It holds one provider for SharedPreferences
 * and one for the presenter, and create() simply wraps them. injectMembers assigns both fields
 * from those providers, and it is called from the fragment's setupComponent through the
 * component's inject.
 */
package com.prilario.sys.view.fragment.sources;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesListFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesListFragment_MembersInjector
        implements MembersInjector<SourcesListFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SourcesListFragmentPresenter> sourcesListFragmentPresenterProvider;

  public SourcesListFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SourcesListFragmentPresenter> sourcesListFragmentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sourcesListFragmentPresenterProvider = sourcesListFragmentPresenterProvider;
  }

  public static MembersInjector<SourcesListFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SourcesListFragmentPresenter> sourcesListFragmentPresenterProvider) {
    return new SourcesListFragment_MembersInjector(
        sharedPreferencesProvider, sourcesListFragmentPresenterProvider);
  }

  /**
   * A null target is rejected with a NullPointerException before any provider is asked for a
   * value, so no field is half-filled.
   */
  @Override
  public void injectMembers(SourcesListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes the value from the provider at that moment, so whether fragments share an
    // instance depends on the provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.sourcesListFragmentPresenter = sourcesListFragmentPresenterProvider.get();
  }
}
