/*
 * Fills a RegisterActivity's injected fields from three Dagger providers: shared preferences,
 * context and the register presenter. The constructor and create() only store the providers. Each
 * injectMembers call first rejects a null activity with a NullPointerException. It then calls
 * get() once on every provider and writes the results straight into the activity's fields, which
 * is why registerPresenter is public there and the other two must stay reachable from this
 * package.
 */
package com.prilario.sys.view.activity.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RegisterPresenter> registerPresenterProvider;

  public RegisterActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<RegisterPresenter> registerPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<RegisterPresenter> registerPresenterProvider) {
    return new RegisterActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, registerPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.registerPresenter = registerPresenterProvider.get();
  }
}
