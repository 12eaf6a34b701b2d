/*
 * Creates TaskPeiLiaoShowPresenter objects: get constructs one with the empty constructor and runs
 * the stored members injector on it before returning it. Each call gives a separate presenter, and
 * the static create method wraps a given injector in a new factory.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPeiLiaoShowPresenter_Factory implements Factory<TaskPeiLiaoShowPresenter> {
  private final MembersInjector<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterMembersInjector;

  public TaskPeiLiaoShowPresenter_Factory(
      MembersInjector<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterMembersInjector) {
    this.taskPeiLiaoShowPresenterMembersInjector = taskPeiLiaoShowPresenterMembersInjector;
  }

  @Override
  public TaskPeiLiaoShowPresenter get() {
    // Injection happens inside get, so a caller never holds the presenter while taskServiceApi is
    // still unset.
    return MembersInjectors.injectMembers(
        taskPeiLiaoShowPresenterMembersInjector, new TaskPeiLiaoShowPresenter());
  }

  public static Factory<TaskPeiLiaoShowPresenter> create(
      MembersInjector<TaskPeiLiaoShowPresenter> taskPeiLiaoShowPresenterMembersInjector) {
    return new TaskPeiLiaoShowPresenter_Factory(taskPeiLiaoShowPresenterMembersInjector);
  }
}
