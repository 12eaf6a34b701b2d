/*
 * Fills the three injected fields of a MineHuoDongActivity (sharedPreferences, context and
 * mineHuoDongPresenter) from providers supplied at construction. create is a static factory that
 * passes its arguments straight to the constructor.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.MineHuoDongPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineHuoDongActivity_MembersInjector implements MembersInjector<MineHuoDongActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MineHuoDongPresenter> mineHuoDongPresenterProvider;

  public MineHuoDongActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineHuoDongPresenter> mineHuoDongPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mineHuoDongPresenterProvider = mineHuoDongPresenterProvider;
  }

  public static MembersInjector<MineHuoDongActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<MineHuoDongPresenter> mineHuoDongPresenterProvider) {
    return new MineHuoDongActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, mineHuoDongPresenterProvider);
  }

  @Override
  public void injectMembers(MineHuoDongActivity instance) {
    // A null target fails at once with NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads every provider's get() again, in the order shown. Whether that yields a
    // shared or a new object depends on the provider.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.mineHuoDongPresenter = mineHuoDongPresenterProvider.get();
  }
}
