/*
 * Fills GuideActivity's injected fields from three providers. Each injectMembers call requests one
 * instance from each provider and assigns the shared preferences, context and LoginPresenter in
 * that order. injectLoginPresenter replaces only the presenter.
 */
package com.prilario.sys.view.activity.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Keeps the three providers; no instance is requested here.
   */
  public GuideActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider, Provider<LoginPresenter> loginPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  /**
   * Static factory with the same result as the constructor.
   */
  public static MembersInjector<GuideActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new GuideActivity_MembersInjector(sharedPreferencesProvider, contextProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // Injecting into null throws with an explicit message instead of failing inside the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values come from get() on every call, so a second injection may hand out new instances.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the other fields as they are.
   */
  public static void injectLoginPresenter(GuideActivity instance,
      Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
