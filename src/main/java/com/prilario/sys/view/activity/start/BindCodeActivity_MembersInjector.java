/*
 * Fills BindCodeActivity's injected fields from three providers. On each injectMembers call it
 * takes one instance from each provider and assigns the shared preferences, context and
 * RegisterPresenter. Unlike the other injectors it has no method for injecting a single field.
 */
package com.prilario.sys.view.activity.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindCodeActivity_MembersInjector implements MembersInjector<BindCodeActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RegisterPresenter> registerPresenterProvider;

  /**
   * Only keeps the providers; instances are requested later in injectMembers.
   */
  public BindCodeActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider, Provider<RegisterPresenter> registerPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<BindCodeActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<RegisterPresenter> registerPresenterProvider) {
    return new BindCodeActivity_MembersInjector(sharedPreferencesProvider, contextProvider, registerPresenterProvider);
  }

  @Override
  public void injectMembers(BindCodeActivity instance) {
    // A null target throws at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are assigned one after another; if a provider throws, the fields before it
    // are already set.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.registerPresenter = registerPresenterProvider.get();
  }
}
