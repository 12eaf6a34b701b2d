/*
 * Dagger members injector for SourceXunDanContentActivity. create simply wraps the constructor.
 * injectMembers fills the activity's sharedPreferences, context and sourcesXunDanContentPresenter
 * fields from three providers, with one get() on each per call.
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesXunDanContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceXunDanContentActivity_MembersInjector
    implements MembersInjector<SourceXunDanContentActivity> {
  /**
   * Feeds the presenter field that the activity registers itself on in initViews.
   */
  private final Provider<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SourceXunDanContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sourcesXunDanContentPresenterProvider = sourcesXunDanContentPresenterProvider;
  }

  public static MembersInjector<SourceXunDanContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterProvider) {
    return new SourceXunDanContentActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, sourcesXunDanContentPresenterProvider);
  }

  @Override
  public void injectMembers(SourceXunDanContentActivity instance) {
    // A null target fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is fixed as preferences, context, then presenter, so a provider that throws
    // leaves the later fields unset.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.sourcesXunDanContentPresenter = sourcesXunDanContentPresenterProvider.get();
  }
}
