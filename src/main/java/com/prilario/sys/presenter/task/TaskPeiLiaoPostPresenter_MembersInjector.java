/*
 * Sets the taskServiceApi field of an existing TaskPeiLiaoPostPresenter from a provider. The
 * provider is asked again on every injection, and nothing is cached here.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPeiLiaoPostPresenter_MembersInjector
    implements MembersInjector<TaskPeiLiaoPostPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskPeiLiaoPostPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  @Override
  public void injectMembers(TaskPeiLiaoPostPresenter instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  public static MembersInjector<TaskPeiLiaoPostPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskPeiLiaoPostPresenter_MembersInjector(taskServiceApiProvider);
  }
}
