/*
 * Fills in a HangYeZiXunListFragment's injected fields. It holds one provider for
 * SharedPreferences and one for ConsultListPresenter. injectMembers takes a value from each
 * provider and assigns it to the fragment's sharedPreferences and consultListPresenter fields.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.ConsultListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class HangYeZiXunListFragment_MembersInjector implements MembersInjector<HangYeZiXunListFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ConsultListPresenter> consultListPresenterProvider;

  public HangYeZiXunListFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ConsultListPresenter> consultListPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.consultListPresenterProvider = consultListPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the providers in the same order.
   */
  public static MembersInjector<HangYeZiXunListFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ConsultListPresenter> consultListPresenterProvider) {
    return new HangYeZiXunListFragment_MembersInjector(sharedPreferencesProvider, consultListPresenterProvider);
  }

  @Override
  public void injectMembers(HangYeZiXunListFragment instance) {
    // A null fragment fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.consultListPresenter = consultListPresenterProvider.get();
  }
}
