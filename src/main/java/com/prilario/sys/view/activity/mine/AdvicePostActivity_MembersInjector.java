/*
 * Fills an AdvicePostActivity's injectable fields from three providers: the inherited
 * sharedPreferences and context, and its AdvicePostPresenter. The providers are stored at
 * construction and each is queried once per injectMembers call.
 */
package com.prilario.sys.view.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.AdvicePostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvicePostActivity_MembersInjector implements MembersInjector<AdvicePostActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AdvicePostPresenter> advicePostPresenterProvider;

  public AdvicePostActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AdvicePostPresenter> advicePostPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.advicePostPresenterProvider = advicePostPresenterProvider;
  }

  public static MembersInjector<AdvicePostActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AdvicePostPresenter> advicePostPresenterProvider) {
    return new AdvicePostActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, advicePostPresenterProvider);
  }

  @Override
  public void injectMembers(AdvicePostActivity instance) {
    // A null target fails at once with a NullPointerException rather than at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sharedPreferences has to be set before the submit tap, because the click handler reads the
    // account from it.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.advicePostPresenter = advicePostPresenterProvider.get();
  }
}
