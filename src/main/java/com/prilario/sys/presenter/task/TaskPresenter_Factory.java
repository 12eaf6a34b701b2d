/*
 * Returns a new TaskPresenter from each get call, after the stored members injector has set its
 * taskServiceApi field. create builds such a factory around a given injector.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPresenter_Factory implements Factory<TaskPresenter> {
  private final MembersInjector<TaskPresenter> taskPresenterMembersInjector;

  public TaskPresenter_Factory(MembersInjector<TaskPresenter> taskPresenterMembersInjector) {
    this.taskPresenterMembersInjector = taskPresenterMembersInjector;
  }

  @Override
  public TaskPresenter get() {
    // Injection runs before the return, so every TaskPresenter from here already has its service
    // set.
    return MembersInjectors.injectMembers(taskPresenterMembersInjector, new TaskPresenter());
  }

  public static Factory<TaskPresenter> create(
      MembersInjector<TaskPresenter> taskPresenterMembersInjector) {
    return new TaskPresenter_Factory(taskPresenterMembersInjector);
  }
}
