/*
 * Sets the taskServiceApi field of a TaskLingQuPresenter from a Provider. The Factory calls it
 * once per new presenter, and the provider is asked for a value on every injection.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskLingQuPresenter_MembersInjector
    implements MembersInjector<TaskLingQuPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskLingQuPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  /**
   * A null target fails fast with a NullPointerException. Otherwise the public field is assigned
   * from the provider.
   */
  @Override
  public void injectMembers(TaskLingQuPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  /**
   * Static creation entry point wrapping the given provider.
   */
  public static MembersInjector<TaskLingQuPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskLingQuPresenter_MembersInjector(taskServiceApiProvider);
  }
}
