/*
 * Supplies TaskPayRewardPresenter instances through Dagger's Factory interface. get() constructs a
 * presenter, runs the stored MembersInjector to set its taskServiceApi field and returns it, so
 * every call yields a new presenter.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPayRewardPresenter_Factory implements Factory<TaskPayRewardPresenter> {
  private final MembersInjector<TaskPayRewardPresenter> taskPayRewardPresenterMembersInjector;

  public TaskPayRewardPresenter_Factory(
      MembersInjector<TaskPayRewardPresenter> taskPayRewardPresenterMembersInjector) {
    this.taskPayRewardPresenterMembersInjector = taskPayRewardPresenterMembersInjector;
  }

  @Override
  public TaskPayRewardPresenter get() {
    // injectMembers sets the field and returns the same object, which is returned here unchanged.
    return MembersInjectors.injectMembers(
        taskPayRewardPresenterMembersInjector, new TaskPayRewardPresenter());
  }

  /**
   * Static creation entry point, equivalent to the constructor.
   */
  public static Factory<TaskPayRewardPresenter> create(
      MembersInjector<TaskPayRewardPresenter> taskPayRewardPresenterMembersInjector) {
    return new TaskPayRewardPresenter_Factory(taskPayRewardPresenterMembersInjector);
  }
}
