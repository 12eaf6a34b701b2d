/*
 * Assigns the package-visible userServiceApi field of an AppStartPresenter from a provider.
 * injectMembers checks for null and then delegates to the static injectLoginServiceApi, which can
 * also be called on its own.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStartPresenter_MembersInjector implements MembersInjector<AppStartPresenter> {
  /**
   * Despite its name, supplies the UserServiceApi that ends up in the presenter's userServiceApi
   * field.
   */
  private final Provider<UserServiceApi> loginServiceApiProvider;

  public AppStartPresenter_MembersInjector(Provider<UserServiceApi> loginServiceApiProvider) {
    this.loginServiceApiProvider = loginServiceApiProvider;
  }

  public static MembersInjector<AppStartPresenter> create(
      Provider<UserServiceApi> loginServiceApiProvider) {
    return new AppStartPresenter_MembersInjector(loginServiceApiProvider);
  }

  @Override
  public void injectMembers(AppStartPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectLoginServiceApi(instance, loginServiceApiProvider);
  }

  /**
   * Performs no null check of its own, so a null instance here fails only at the field assignment.
   */
  public static void injectLoginServiceApi(AppStartPresenter instance,
      Provider<UserServiceApi> loginServiceApiProvider) {
    instance.userServiceApi = loginServiceApiProvider.get();
  }
}
