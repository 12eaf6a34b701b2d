/*
 * Sets the two injected public fields of a MineTaskPresenter, userServiceApi and taskServiceApi,
 * each from its own provider. The factory runs injectMembers on every presenter it builds.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineTaskPresenter_MembersInjector implements MembersInjector<MineTaskPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public MineTaskPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider,
      Provider<TaskServiceApi> taskServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  public static MembersInjector<MineTaskPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new MineTaskPresenter_MembersInjector(userServiceApiProvider, taskServiceApiProvider);
  }

  @Override
  public void injectMembers(MineTaskPresenter instance) {
    // A null target fails at once with a NullPointerException, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every injection, in this order, and the provider's scope decides
    // whether the returned instances are shared.
    instance.userServiceApi = userServiceApiProvider.get();
    instance.taskServiceApi = taskServiceApiProvider.get();
  }
}
