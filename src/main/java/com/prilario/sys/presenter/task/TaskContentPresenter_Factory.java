/*
 * Supplies TaskContentPresenter instances through Dagger's Factory interface. get() builds a
 * presenter with the no-argument constructor and runs the stored MembersInjector on it before
 * returning it, so each call yields a new presenter whose service fields are already set.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskContentPresenter_Factory implements Factory<TaskContentPresenter> {
  private final MembersInjector<TaskContentPresenter> taskContentPresenterMembersInjector;

  public TaskContentPresenter_Factory(
      MembersInjector<TaskContentPresenter> taskContentPresenterMembersInjector) {
    this.taskContentPresenterMembersInjector = taskContentPresenterMembersInjector;
  }

  @Override
  public TaskContentPresenter get() {
    // injectMembers sets the public @Inject fields on the new instance and then returns that same
    // instance.
    return MembersInjectors.injectMembers(
        taskContentPresenterMembersInjector, new TaskContentPresenter());
  }

  /**
   * Static creation entry point. It does the same as calling the constructor with the given
   * injector.
   */
  public static Factory<TaskContentPresenter> create(
      MembersInjector<TaskContentPresenter> taskContentPresenterMembersInjector) {
    return new TaskContentPresenter_Factory(taskContentPresenterMembersInjector);
  }
}
