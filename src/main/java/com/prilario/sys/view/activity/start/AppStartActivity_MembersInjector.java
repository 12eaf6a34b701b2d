/*
 * Fills AppStartActivity's injected fields from three providers. Each injectMembers call asks
 * every provider for an instance and assigns the shared preferences, context and presenter in that
 * order. injectAppStartPresenter sets only the presenter.
 */
package com.prilario.sys.view.activity.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.AppStartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStartActivity_MembersInjector implements MembersInjector<AppStartActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppStartPresenter> appStartPresenterProvider;

  /**
   * Only stores the providers; nothing is requested until injectMembers runs.
   */
  public AppStartActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider, Provider<AppStartPresenter> appStartPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.appStartPresenterProvider = appStartPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<AppStartActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<AppStartPresenter> appStartPresenterProvider) {
    return new AppStartActivity_MembersInjector(sharedPreferencesProvider, contextProvider, appStartPresenterProvider);
  }

  @Override
  public void injectMembers(AppStartActivity instance) {
    // A null target fails fast with an explicit message instead of a later NullPointerException
    // inside a field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the providers, so injecting twice may replace the
    // instances.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.appStartPresenter = appStartPresenterProvider.get();
  }

  /**
   * Sets only the presenter; sharedPreferences and context keep whatever values they already have.
   */
  public static void injectAppStartPresenter(AppStartActivity instance,
      Provider<AppStartPresenter> appStartPresenterProvider) {
    instance.appStartPresenter = appStartPresenterProvider.get();
  }
}
