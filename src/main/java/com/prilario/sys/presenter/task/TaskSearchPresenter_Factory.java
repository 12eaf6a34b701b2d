/*
 * Creates a TaskSearchPresenter on each get call with the empty constructor, then lets the stored
 * members injector set its service field before returning it. create wraps an injector in a new
 * factory.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskSearchPresenter_Factory implements Factory<TaskSearchPresenter> {
  private final MembersInjector<TaskSearchPresenter> taskSearchPresenterMembersInjector;

  public TaskSearchPresenter_Factory(
      MembersInjector<TaskSearchPresenter> taskSearchPresenterMembersInjector) {
    this.taskSearchPresenterMembersInjector = taskSearchPresenterMembersInjector;
  }

  @Override
  public TaskSearchPresenter get() {
    // The instance returned by MembersInjectors.injectMembers is the one just constructed, now
    // with taskServiceApi set.
    return MembersInjectors.injectMembers(
        taskSearchPresenterMembersInjector, new TaskSearchPresenter());
  }

  public static Factory<TaskSearchPresenter> create(
      MembersInjector<TaskSearchPresenter> taskSearchPresenterMembersInjector) {
    return new TaskSearchPresenter_Factory(taskSearchPresenterMembersInjector);
  }
}
