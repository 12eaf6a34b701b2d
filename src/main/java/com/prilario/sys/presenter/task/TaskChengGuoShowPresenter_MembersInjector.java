/*
 * Sets TaskChengGuoShowPresenter.taskServiceApi from a Provider; the matching factory calls
 * injectMembers right after it constructs each presenter.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskChengGuoShowPresenter_MembersInjector implements MembersInjector<TaskChengGuoShowPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskChengGuoShowPresenter_MembersInjector(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  public static MembersInjector<TaskChengGuoShowPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskChengGuoShowPresenter_MembersInjector(taskServiceApiProvider);
  }

  @Override
  public void injectMembers(TaskChengGuoShowPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so its scope decides whether presenters share one
    // TaskServiceApi.
    instance.taskServiceApi = taskServiceApiProvider.get();
  }
}
