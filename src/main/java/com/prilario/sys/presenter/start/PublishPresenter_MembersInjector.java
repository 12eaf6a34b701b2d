/*
 * Assigns the injected userServiceApi field of a PublishPresenter. The provider is asked for a
 * value on each injectMembers call, so whether presenters share one api object depends on its
 * binding.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishPresenter_MembersInjector implements MembersInjector<PublishPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  public PublishPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
  }

  public static MembersInjector<PublishPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider) {
    return new PublishPresenter_MembersInjector(userServiceApiProvider);
  }

  @Override
  public void injectMembers(PublishPresenter instance) {
    // A null instance throws NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userServiceApi = userServiceApiProvider.get();
  }
}
