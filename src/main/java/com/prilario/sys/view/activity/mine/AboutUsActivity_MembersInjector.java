/*
 * Fills an AboutUsActivity's injectable fields from four providers: the inherited
 * sharedPreferences and context, then its AboutUsPresenter and LoginPresenter. The constructor and
 * create only keep the providers. Each injectMembers call fetches fresh values from them, so
 * whether instances are shared depends on how the providers are scoped. injectLoginPresenter sets
 * just the LoginPresenter field and leaves the other three untouched.
 */
package com.prilario.sys.view.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.AboutUsPresenter;
import com.prilario.sys.presenter.start.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AboutUsPresenter> aboutUsPresenterProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public AboutUsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AboutUsPresenter> aboutUsPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.aboutUsPresenterProvider = aboutUsPresenterProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<AboutUsPresenter> aboutUsPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new AboutUsActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, aboutUsPresenterProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // A null target fails at once with a NullPointerException rather than at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, then the two presenters the activity registers in initViews.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.aboutUsPresenter = aboutUsPresenterProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectLoginPresenter(
      AboutUsActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
