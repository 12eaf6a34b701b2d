/*
 * Supplies SourcesSearchContentActivity with its shared preferences, context and presenter from
 * three Providers, which are given once to the constructor or create().
 */
package com.prilario.sys.view.activity.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.sources.SourcesSearchContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourcesSearchContentActivity_MembersInjector
  implements MembersInjector<SourcesSearchContentActivity>
{
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<SourcesSearchContentPresenter> sourcesSearchContentPresenterProvider;

  /**
   * The constructor takes its providers in a different order from the field declarations; create()
   * passes them in this same order.
   */
  public SourcesSearchContentActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider, Provider<SourcesSearchContentPresenter> sourcesSearchContentPresenterProvider)
  {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sourcesSearchContentPresenterProvider = sourcesSearchContentPresenterProvider;
  }

  public static MembersInjector<SourcesSearchContentActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider, Provider<SourcesSearchContentPresenter> sourcesSearchContentPresenterProvider)
  {
    return new SourcesSearchContentActivity_MembersInjector(sharedPreferencesProvider, contextProvider, sourcesSearchContentPresenterProvider);
  }

  @Override
  public void injectMembers(SourcesSearchContentActivity activity)
  {
    // A null activity is rejected before any provider is called.
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Every call to injectMembers asks each provider again; sharedPreferences and context are
    // fields the activity inherits, since it does not declare them.
    activity.sharedPreferences = this.sharedPreferencesProvider.get();
    activity.context = this.contextProvider.get();
    activity.sourcesSearchContentPresenter = this.sourcesSearchContentPresenterProvider.get();
  }
}
