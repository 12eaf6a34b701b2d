/*
 * Supplies MineMessageEditActivity with its shared preferences, a context and its
 * MineMessagePresenter through Dagger's MembersInjector contract. The three providers are fixed at
 * construction, either directly or through the static create factory. Each provider is queried
 * once per injectMembers call, so each field gets whatever its provider returns at that moment.
 */
package com.prilario.sys.view.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.MineMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineMessageEditActivity_MembersInjector
    implements MembersInjector<MineMessageEditActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineMessagePresenter> mineMessagePresenterProvider;

  public MineMessageEditActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineMessagePresenter> mineMessagePresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineMessagePresenterProvider = mineMessagePresenterProvider;
  }

  public static MembersInjector<MineMessageEditActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineMessagePresenter> mineMessagePresenterProvider) {
    return new MineMessageEditActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mineMessagePresenterProvider);
  }

  @Override
  public void injectMembers(MineMessageEditActivity instance) {
    // A null target fails at once with a NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must be reachable from this package; the order is
    // preferences, context, then presenter.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineMessagePresenter = mineMessagePresenterProvider.get();
  }
}
