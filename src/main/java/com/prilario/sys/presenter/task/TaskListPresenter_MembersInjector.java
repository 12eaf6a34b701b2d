/*
 * Sets the taskServiceApi field of a TaskListPresenter from a Provider. The Factory runs it right
 * after construction, and the provider is asked again on every injection.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListPresenter_MembersInjector implements MembersInjector<TaskListPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskListPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  /**
   * A null target fails fast with a NullPointerException. Otherwise the public field is assigned
   * directly from the provider.
   */
  @Override
  public void injectMembers(TaskListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  /**
   * Static creation entry point wrapping the given provider.
   */
  public static MembersInjector<TaskListPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskListPresenter_MembersInjector(taskServiceApiProvider);
  }
}
