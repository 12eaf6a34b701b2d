/*
 * Fills the injectable fields of a MineNewsActivity from three providers: sharedPreferences,
 * context and mineNewsPresenter. The providers are kept, and each injectMembers call asks every
 * provider again. Whether two activities share a presenter therefore depends on how that provider
 * is scoped.
 */
package com.prilario.sys.view.activity.mine.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.news.MineNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineNewsActivity_MembersInjector implements MembersInjector<MineNewsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineNewsPresenter> mineNewsPresenterProvider;

  public MineNewsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineNewsPresenter> mineNewsPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineNewsPresenterProvider = mineNewsPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MineNewsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineNewsPresenter> mineNewsPresenterProvider) {
    return new MineNewsActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mineNewsPresenterProvider);
  }

  @Override
  public void injectMembers(MineNewsActivity instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the fields directly, so each must stay non-private and visible from this package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineNewsPresenter = mineNewsPresenterProvider.get();
  }
}
