/*
 * Supplies MineAddressActivity with shared preferences, a context and its MineAddressPresenter
 * through Dagger's MembersInjector contract. The providers are fixed at construction, either
 * directly or through the static create factory. Each provider is queried once per injectMembers
 * call.
 */
package com.prilario.sys.view.activity.mine.address;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.address.MineAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAddressActivity_MembersInjector implements MembersInjector<MineAddressActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineAddressPresenter> mineAddressPresenterProvider;

  public MineAddressActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineAddressPresenter> mineAddressPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineAddressPresenterProvider = mineAddressPresenterProvider;
  }

  public static MembersInjector<MineAddressActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineAddressPresenter> mineAddressPresenterProvider) {
    return new MineAddressActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mineAddressPresenterProvider);
  }

  @Override
  public void injectMembers(MineAddressActivity instance) {
    // A null target fails immediately with a NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity reads "account" from these preferences for every list fetch.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // The presenter must be set before initViews registers the activity and onCreate asks it for
    // the first load.
    instance.mineAddressPresenter = mineAddressPresenterProvider.get();
  }
}
