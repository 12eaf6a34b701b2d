/*
 * Supplies AddressContentActivity with shared preferences, a context and its
 * AddressContentPresenter through Dagger's MembersInjector contract. The providers are fixed at
 * construction, either directly or through the static create factory. Each provider is queried
 * once per injectMembers call.
 */
package com.prilario.sys.view.activity.mine.address;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.address.AddressContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressContentActivity_MembersInjector
    implements MembersInjector<AddressContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AddressContentPresenter> addressContentPresenterProvider;

  public AddressContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AddressContentPresenter> addressContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.addressContentPresenterProvider = addressContentPresenterProvider;
  }

  public static MembersInjector<AddressContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AddressContentPresenter> addressContentPresenterProvider) {
    return new AddressContentActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, addressContentPresenterProvider);
  }

  @Override
  public void injectMembers(AddressContentActivity instance) {
    // A null target fails immediately with a NullPointerException, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The preferences set here are the ones the activity reads "uid" and "account" from when it
    // builds the save parameters.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // The presenter must be in place before the activity's initViews registers itself with it.
    instance.addressContentPresenter = addressContentPresenterProvider.get();
  }
}
