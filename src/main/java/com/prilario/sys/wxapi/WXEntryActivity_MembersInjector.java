/*
 * Fills WXEntryActivity's three @Inject fields from providers. The constructor or create stores
 * one provider per field, and injectMembers asks each provider for a value and writes it straight
 * into the activity's fields. Those fields must stay non-private for these direct writes to
 * compile.
 */
package com.prilario.sys.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.WxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WxPresenter> wxPresenterProvider;

  public WXEntryActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<WxPresenter> wxPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.wxPresenterProvider = wxPresenterProvider;
  }

  public static MembersInjector<WXEntryActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<WxPresenter> wxPresenterProvider) {
    return new WXEntryActivity_MembersInjector(sharedPreferencesProvider, contextProvider, wxPresenterProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call runs get on each provider, so whether values are shared between activities
    // depends on each provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.wxPresenter = wxPresenterProvider.get();
  }
}
