/*
 * Dagger members injector for IndexSourcesFragment. It holds providers for SharedPreferences and
 * IndexSourcePresnter. On injectMembers it takes a value from each provider and assigns it to the
 * fragment's matching field.
 */
package com.prilario.sys.view.fragment.index;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.IndexSourcePresnter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexSourcesFragment_MembersInjector
    implements MembersInjector<IndexSourcesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IndexSourcePresnter> indexPresenterProvider;

  public IndexSourcesFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndexSourcePresnter> indexPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.indexPresenterProvider = indexPresenterProvider;
  }

  /**
   * Static factory that wraps the two providers in a new injector.
   */
  public static MembersInjector<IndexSourcesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndexSourcePresnter> indexPresenterProvider) {
    return new IndexSourcesFragment_MembersInjector(
        sharedPreferencesProvider, indexPresenterProvider);
  }

  @Override
  public void injectMembers(IndexSourcesFragment instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order: sharedPreferences first, then indexPresenter. Each get() returns
    // whatever its binding supplies.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.indexPresenter = indexPresenterProvider.get();
  }
}
