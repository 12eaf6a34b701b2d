/*
 * Sets the taskServiceApi field of a TaskPayRewardPresenter from a Provider. The Factory runs it
 * right after construction, and each injection asks the provider for a value again.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPayRewardPresenter_MembersInjector
    implements MembersInjector<TaskPayRewardPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskPayRewardPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  /**
   * A null target is rejected with a NullPointerException before the provider is called. Otherwise
   * the public field is assigned directly.
   */
  @Override
  public void injectMembers(TaskPayRewardPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  /**
   * Static creation entry point wrapping the given provider.
   */
  public static MembersInjector<TaskPayRewardPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new TaskPayRewardPresenter_MembersInjector(taskServiceApiProvider);
  }
}
