/*
 * Fills the two @Inject fields of an existing TaskContentPresenter from a pair of Providers. The
 * Factory runs it right after construction. Each injectMembers call asks both providers again, so
 * every presenter receives whatever instances those providers hand out at that moment.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskContentPresenter_MembersInjector
    implements MembersInjector<TaskContentPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  public TaskContentPresenter_MembersInjector(
      Provider<TaskServiceApi> taskServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
    this.userServiceApiProvider = userServiceApiProvider;
  }

  /**
   * Writes straight into the public fields, which is why TaskContentPresenter declares them public
   * rather than private.
   */
  @Override
  public void injectMembers(TaskContentPresenter instance) {
    // Rejects a null target up front with a descriptive NullPointerException, before either
    // provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only if a provider has side effects. The task service is obtained first, then
    // the user service.
    instance.taskServiceApi = taskServiceApiProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
  }

  /**
   * Static creation entry point that wraps both providers in a new injector.
   */
  public static MembersInjector<TaskContentPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider,
      Provider<UserServiceApi> userServiceApiProvider) {
    return new TaskContentPresenter_MembersInjector(taskServiceApiProvider, userServiceApiProvider);
  }
}
