/*
 * Dagger members injector for IndexTaskFragment. It holds providers for SharedPreferences and
 * IndexTaskPresnter. On injectMembers it takes a value from each provider and assigns it to the
 * fragment's matching field.
 */
package com.prilario.sys.view.fragment.index;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.IndexTaskPresnter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexTaskFragment_MembersInjector
    implements MembersInjector<IndexTaskFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IndexTaskPresnter> indexPresenterProvider;

  public IndexTaskFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndexTaskPresnter> indexPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.indexPresenterProvider = indexPresenterProvider;
  }

  /**
   * Static factory that wraps the two providers in a new injector.
   */
  public static MembersInjector<IndexTaskFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndexTaskPresnter> indexPresenterProvider) {
    return new IndexTaskFragment_MembersInjector(
        sharedPreferencesProvider, indexPresenterProvider);
  }

  @Override
  public void injectMembers(IndexTaskFragment instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sharedPreferences is set before indexPresenter. Each get() returns whatever its binding
    // supplies.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.indexPresenter = indexPresenterProvider.get();
  }
}
