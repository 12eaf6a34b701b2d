/*
 * Fills TaskPresenter.taskServiceApi from a provider, calling the provider again on each
 * injection. The static create builds an injector around the provider.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPresenter_MembersInjector implements MembersInjector<TaskPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  @Override
  public void injectMembers(TaskPresenter instance) {
    // Null targets are refused with NullPointerException, and the provider is not called for them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  public static MembersInjector<TaskPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskPresenter_MembersInjector(taskServiceApiProvider);
  }
}
