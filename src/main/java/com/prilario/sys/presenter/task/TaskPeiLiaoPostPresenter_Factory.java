/*
 * Builds a TaskPeiLiaoPostPresenter by calling its no-argument constructor and handing the new
 * object to the stored members injector, which sets its injected service field. Every get call
 * returns a fresh presenter, and create wraps an injector in a new factory.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPeiLiaoPostPresenter_Factory implements Factory<TaskPeiLiaoPostPresenter> {
  private final MembersInjector<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterMembersInjector;

  public TaskPeiLiaoPostPresenter_Factory(
      MembersInjector<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterMembersInjector) {
    this.taskPeiLiaoPostPresenterMembersInjector = taskPeiLiaoPostPresenterMembersInjector;
  }

  @Override
  public TaskPeiLiaoPostPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance, so the presenter leaves get with taskServiceApi already set.
    return MembersInjectors.injectMembers(
        taskPeiLiaoPostPresenterMembersInjector, new TaskPeiLiaoPostPresenter());
  }

  public static Factory<TaskPeiLiaoPostPresenter> create(
      MembersInjector<TaskPeiLiaoPostPresenter> taskPeiLiaoPostPresenterMembersInjector) {
    return new TaskPeiLiaoPostPresenter_Factory(taskPeiLiaoPostPresenterMembersInjector);
  }
}
