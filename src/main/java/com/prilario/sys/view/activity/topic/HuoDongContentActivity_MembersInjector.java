/*
 * Supplies the sharedPreferences, context and huoDongContentPresenter fields of
 * HuoDongContentActivity from three providers. The providers are passed in at construction or
 * through create. On each injectMembers call every provider is asked for its value, so the
 * activity gets what they return at that moment.
 */
package com.prilario.sys.view.activity.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.HuoDongContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongContentActivity_MembersInjector
    implements MembersInjector<HuoDongContentActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<HuoDongContentPresenter> huoDongContentPresenterProvider;

  public HuoDongContentActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<HuoDongContentPresenter> huoDongContentPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.huoDongContentPresenterProvider = huoDongContentPresenterProvider;
  }

  /**
   * Builds an injector from the same three providers as the constructor.
   */
  public static MembersInjector<HuoDongContentActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<HuoDongContentPresenter> huoDongContentPresenterProvider) {
    return new HuoDongContentActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, huoDongContentPresenterProvider);
  }

  @Override
  public void injectMembers(HuoDongContentActivity instance) {
    // A null activity throws a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // The presenter is set last; the activity registers itself with it in initViews.
    instance.huoDongContentPresenter = huoDongContentPresenterProvider.get();
  }
}
