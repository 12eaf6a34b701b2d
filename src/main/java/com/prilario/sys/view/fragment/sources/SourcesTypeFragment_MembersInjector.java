/*
 * Fills the injected fields of SourcesTypeFragment. It keeps a SharedPreferences provider and a
 * SourcesTypePresenter provider, and create() wraps them in a new injector. Each injectMembers
 * call copies one value from each provider onto the fragment.
 */
package com.prilario.sys.view.fragment.sources;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesTypePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesTypeFragment_MembersInjector implements MembersInjector<SourcesTypeFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SourcesTypePresenter> sourcesTypePresenterProvider;

  public SourcesTypeFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SourcesTypePresenter> sourcesTypePresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sourcesTypePresenterProvider = sourcesTypePresenterProvider;
  }

  public static MembersInjector<SourcesTypeFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SourcesTypePresenter> sourcesTypePresenterProvider) {
    return new SourcesTypeFragment_MembersInjector(
        sharedPreferencesProvider, sourcesTypePresenterProvider);
  }

  /**
   * A null fragment throws NullPointerException before either provider is read; otherwise
   * sharedPreferences is set first and the presenter second.
   */
  @Override
  public void injectMembers(SourcesTypeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.sourcesTypePresenter = sourcesTypePresenterProvider.get();
  }
}
