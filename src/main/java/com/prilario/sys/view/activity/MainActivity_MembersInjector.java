/*
 * Fills a MainActivity's injectable fields from three providers: the sharedPreferences and context
 * fields it inherits, and its own MainPresenter. The constructor and create only store the
 * providers. Values are fetched on each injectMembers call, so whether two activities share a
 * presenter depends on how the providers are scoped.
 */
package com.prilario.sys.view.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails at once with a NullPointerException rather than at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, then the subclass's own presenter.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mainPresenter = mainPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves sharedPreferences and context as they are.
   */
  public static void injectMainPresenter(
      MainActivity instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
