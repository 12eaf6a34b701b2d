/*
 * Fills the three injected fields of a MineMessageActivity from providers given at construction:
 * shared preferences (where the activity reads "uid" before uploading), a context and the
 * MineMessagePresenter.
 */
package com.prilario.sys.view.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.MineMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineMessageActivity_MembersInjector implements MembersInjector<MineMessageActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineMessagePresenter> mineMessagePresenterProvider;

  public MineMessageActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineMessagePresenter> mineMessagePresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineMessagePresenterProvider = mineMessagePresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the providers in the same order.
   */
  public static MembersInjector<MineMessageActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineMessagePresenter> mineMessagePresenterProvider) {
    return new MineMessageActivity_MembersInjector(sharedPreferencesProvider, contextProvider, mineMessagePresenterProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is used. Otherwise each
   * provider's get() runs once per call, in field order.
   */
  @Override
  public void injectMembers(MineMessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineMessagePresenter = mineMessagePresenterProvider.get();
  }
}
