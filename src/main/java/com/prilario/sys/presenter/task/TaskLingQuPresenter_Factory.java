/*
 * Supplies TaskLingQuPresenter instances through Dagger's Factory interface. get() constructs a
 * presenter, runs the stored MembersInjector to set its taskServiceApi field and returns it, so
 * each call yields a new instance.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskLingQuPresenter_Factory implements Factory<TaskLingQuPresenter> {
  private final MembersInjector<TaskLingQuPresenter> taskLingQuPresenterMembersInjector;

  public TaskLingQuPresenter_Factory(
      MembersInjector<TaskLingQuPresenter> taskLingQuPresenterMembersInjector) {
    this.taskLingQuPresenterMembersInjector = taskLingQuPresenterMembersInjector;
  }

  @Override
  public TaskLingQuPresenter get() {
    // The injector writes the field into the new object, and injectMembers hands back that same
    // object.
    return MembersInjectors.injectMembers(
        taskLingQuPresenterMembersInjector, new TaskLingQuPresenter());
  }

  /**
   * Static creation entry point, equivalent to the constructor.
   */
  public static Factory<TaskLingQuPresenter> create(
      MembersInjector<TaskLingQuPresenter> taskLingQuPresenterMembersInjector) {
    return new TaskLingQuPresenter_Factory(taskLingQuPresenterMembersInjector);
  }
}
