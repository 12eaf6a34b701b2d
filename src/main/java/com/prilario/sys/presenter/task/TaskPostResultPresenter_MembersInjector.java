/*
 * Sets both injected service fields of a TaskPostResultPresenter from two providers. Each provider
 * is asked once per injection and again on every later injection.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPostResultPresenter_MembersInjector
    implements MembersInjector<TaskPostResultPresenter> {
  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public TaskPostResultPresenter_MembersInjector(
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TaskServiceApi> taskServiceApiProvider) {
    this.userServiceApiProvider = userServiceApiProvider;
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  @Override
  public void injectMembers(TaskPostResultPresenter instance) {
    // A null instance throws NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order, the user service first. If userServiceApiProvider.get throws,
    // taskServiceApi is left unset.
    instance.userServiceApi = userServiceApiProvider.get();
    instance.taskServiceApi = taskServiceApiProvider.get();
  }

  public static MembersInjector<TaskPostResultPresenter> create(
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TaskServiceApi> taskServiceApiProvider) {
    // The order of the providers must match the constructor's order, user service first and then
    // task service.
    return new TaskPostResultPresenter_MembersInjector(userServiceApiProvider, taskServiceApiProvider);
  }
}
