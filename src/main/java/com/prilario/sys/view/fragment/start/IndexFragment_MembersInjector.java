/*
 * Dagger members injector for IndexFragment that keeps a SharedPreferences provider and an
 * IndexPresenter provider. injectMembers assigns their values to the fragment's inherited
 * sharedPreferences field and to indexPresenter, and create builds the injector from the two
 * providers.
 */
package com.prilario.sys.view.fragment.start;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.IndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector
    implements MembersInjector<IndexFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IndexPresenter> indexPresenterProvider;

  public IndexFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndexPresenter> indexPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.indexPresenterProvider = indexPresenterProvider;
  }

  public static MembersInjector<IndexFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IndexPresenter> indexPresenterProvider) {
    return new IndexFragment_MembersInjector(sharedPreferencesProvider, indexPresenterProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    // A null fragment fails at once, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share one instance depends on each
    // provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.indexPresenter = indexPresenterProvider.get();
  }
}
