/*
 * Sets the taskServiceApi field of a TaskSearchPresenter from a provider, taking a fresh value on
 * each injection. A null instance causes a NullPointerException before the provider is asked.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskSearchPresenter_MembersInjector
    implements MembersInjector<TaskSearchPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskSearchPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  @Override
  public void injectMembers(TaskSearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  /**
   * Static builder that wraps a provider in a new injector for TaskSearchPresenter.
   */
  public static MembersInjector<TaskSearchPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskSearchPresenter_MembersInjector(taskServiceApiProvider);
  }
}
