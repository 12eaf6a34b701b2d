/*
 * Injects the shared preferences, context and baoMingPresenter fields of BaoMingActivity from
 * three providers. The providers are given at construction, either directly or through the static
 * create factory. Every injectMembers call asks each provider for a new get().
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.BaoMingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaoMingActivity_MembersInjector implements MembersInjector<BaoMingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BaoMingPresenter> baoMingPresenterProvider;

  public BaoMingActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<BaoMingPresenter> baoMingPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.baoMingPresenterProvider = baoMingPresenterProvider;
  }

  public static MembersInjector<BaoMingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<BaoMingPresenter> baoMingPresenterProvider) {
    return new BaoMingActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, baoMingPresenterProvider);
  }

  @Override
  public void injectMembers(BaoMingActivity instance) {
    // Rejects a null activity with a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in a fixed order: preferences, then context, then the presenter.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.baoMingPresenter = baoMingPresenterProvider.get();
  }
}
