package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Supplies TaskListPresenter instances through Dagger's Factory interface. get() constructs a
 * presenter, lets the stored MembersInjector set its taskServiceApi field and returns it, giving a
 * new instance on each call.
 */
public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final MembersInjector<TaskListPresenter> taskListPresenterMembersInjector;

  public TaskListPresenter_Factory(
      MembersInjector<TaskListPresenter> taskListPresenterMembersInjector) {
    this.taskListPresenterMembersInjector = taskListPresenterMembersInjector;
  }

  @Override
  public TaskListPresenter get() {
    // The same instance comes back from injectMembers with its field already filled.
    return MembersInjectors.injectMembers(
        taskListPresenterMembersInjector, new TaskListPresenter());
  }

  /**
   * Static creation entry point, equivalent to the constructor.
   */
  public static Factory<TaskListPresenter> create(
      MembersInjector<TaskListPresenter> taskListPresenterMembersInjector) {
    return new TaskListPresenter_Factory(taskListPresenterMembersInjector);
  }
}
