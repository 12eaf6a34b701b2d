/*
 * Fills SysMainActivity's injectable fields from three providers: shared preferences and a
 * context, on fields declared outside this activity's own code, and the main presenter. create is
 * a static factory equivalent to the constructor. Each injectMembers call calls get once on every
 * provider, so whether instances are shared depends on the providers themselves.
 */
package com.prilario.sys.view.activity.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.start.SysMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SysMainActivity_MembersInjector implements MembersInjector<SysMainActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SysMainPresenter> sysMainPresenterProvider;

  public SysMainActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SysMainPresenter> sysMainPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.sysMainPresenterProvider = sysMainPresenterProvider;
  }

  public static MembersInjector<SysMainActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<SysMainPresenter> sysMainPresenterProvider) {
    return new SysMainActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, sysMainPresenterProvider);
  }

  @Override
  public void injectMembers(SysMainActivity instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    // The presenter must be in place before the activity's onCreate and initViews use it.
    instance.sysMainPresenter = sysMainPresenterProvider.get();
  }
}
