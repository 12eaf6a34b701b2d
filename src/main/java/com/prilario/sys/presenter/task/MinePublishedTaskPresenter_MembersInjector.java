/*
 * Fills the public injected field of a MinePublishedTaskPresenter from a Provider of
 * TaskServiceApi; the factory calls injectMembers on each new presenter.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePublishedTaskPresenter_MembersInjector implements MembersInjector<MinePublishedTaskPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public MinePublishedTaskPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  public static MembersInjector<MinePublishedTaskPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new MinePublishedTaskPresenter_MembersInjector(taskServiceApiProvider);
  }

  @Override
  public void injectMembers(MinePublishedTaskPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether presenters share one TaskServiceApi
    // depends on the provider's scope.
    instance.taskServiceApi = taskServiceApiProvider.get();
  }
}
