/*
 * Copies the TaskServiceApi from its Provider into the public taskServiceApi field of a
 * PublishTaskPresenter each time the factory calls injectMembers.
 */
package com.prilario.sys.presenter.task;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishTaskPresenter_MembersInjector implements MembersInjector<PublishTaskPresenter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public PublishTaskPresenter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  public static MembersInjector<PublishTaskPresenter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new PublishTaskPresenter_MembersInjector(taskServiceApiProvider);
  }

  @Override
  public void injectMembers(PublishTaskPresenter instance) {
    // The null check comes first, so the provider is never queried for an injection that cannot
    // finish.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }
}
