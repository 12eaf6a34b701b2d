/*
 * Fills the three injected fields of a MineForgetPassActivity from providers supplied at
 * construction: shared preferences, a context and the MineForgetPassPresenter.
 */
package com.prilario.sys.view.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.MineForgetPassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineForgetPassActivity_MembersInjector implements MembersInjector<MineForgetPassActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineForgetPassPresenter> mineForgetPassPresenterProvider;

  public MineForgetPassActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineForgetPassPresenter> mineForgetPassPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineForgetPassPresenterProvider = mineForgetPassPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor and keeps the three providers in the same
   * order.
   */
  public static MembersInjector<MineForgetPassActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineForgetPassPresenter> mineForgetPassPresenterProvider) {
    return new MineForgetPassActivity_MembersInjector(sharedPreferencesProvider, contextProvider, mineForgetPassPresenterProvider);
  }

  /**
   * A null instance throws before any provider is consulted. Each call takes one value from every
   * provider, in the order preferences, context, presenter. Whether that value is a fresh object
   * or a shared one depends on how each provider was built.
   */
  @Override
  public void injectMembers(MineForgetPassActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineForgetPassPresenter = mineForgetPassPresenterProvider.get();
  }
}
