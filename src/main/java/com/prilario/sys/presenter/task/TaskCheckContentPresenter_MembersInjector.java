/*
 * Sets TaskCheckContentPresenter.taskServiceApi from a Provider; the matching factory calls
 * injectMembers right after it constructs each presenter.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCheckContentPresenter_MembersInjector implements MembersInjector<TaskCheckContentPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskCheckContentPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  public static MembersInjector<TaskCheckContentPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskCheckContentPresenter_MembersInjector(taskServiceApiProvider);
  }

  @Override
  public void injectMembers(TaskCheckContentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only this field is assigned; the presenter's view field stays unset until registerView is
    // called.
    instance.taskServiceApi = taskServiceApiProvider.get();
  }
}
