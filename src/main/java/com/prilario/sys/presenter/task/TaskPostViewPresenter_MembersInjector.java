/*
 * Assigns taskServiceApi on a TaskPostViewPresenter from a provider, asking it for a value on
 * every injection. Passing null throws NullPointerException before the provider is touched.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPostViewPresenter_MembersInjector
    implements MembersInjector<TaskPostViewPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskPostViewPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  @Override
  public void injectMembers(TaskPostViewPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  /**
   * Static helper that wraps the provider in a new injector. It holds no other state.
   */
  public static MembersInjector<TaskPostViewPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskPostViewPresenter_MembersInjector(taskServiceApiProvider);
  }
}
