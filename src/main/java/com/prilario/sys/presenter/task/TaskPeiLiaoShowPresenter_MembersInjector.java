/*
 * Fills the taskServiceApi field of a TaskPeiLiaoShowPresenter, asking the provider for a fresh
 * value on each injection. The static create method builds an injector around a given provider.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPeiLiaoShowPresenter_MembersInjector
    implements MembersInjector<TaskPeiLiaoShowPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskPeiLiaoShowPresenter_MembersInjector(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  @Override
  public void injectMembers(TaskPeiLiaoShowPresenter instance) {
    // A null target fails fast with a NullPointerException, and the provider is never consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  public static MembersInjector<TaskPeiLiaoShowPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskPeiLiaoShowPresenter_MembersInjector(taskServiceApiProvider);
  }
}
