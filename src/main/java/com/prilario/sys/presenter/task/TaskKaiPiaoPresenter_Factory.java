/*
 * Supplies TaskKaiPiaoPresenter instances through Dagger's Factory interface. get() constructs a
 * presenter, lets the stored MembersInjector set its userServiceApi field and returns it, giving a
 * new instance on each call.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskKaiPiaoPresenter_Factory implements Factory<TaskKaiPiaoPresenter> {
  private final MembersInjector<TaskKaiPiaoPresenter> taskKaiPiaoPresenterMembersInjector;

  public TaskKaiPiaoPresenter_Factory(
      MembersInjector<TaskKaiPiaoPresenter> taskKaiPiaoPresenterMembersInjector) {
    this.taskKaiPiaoPresenterMembersInjector = taskKaiPiaoPresenterMembersInjector;
  }

  @Override
  public TaskKaiPiaoPresenter get() {
    // injectMembers returns the same instance after setting its field, so the result can be
    // returned directly.
    return MembersInjectors.injectMembers(
        taskKaiPiaoPresenterMembersInjector, new TaskKaiPiaoPresenter());
  }

  /**
   * Static creation entry point, equivalent to the constructor.
   */
  public static Factory<TaskKaiPiaoPresenter> create(
      MembersInjector<TaskKaiPiaoPresenter> taskKaiPiaoPresenterMembersInjector) {
    return new TaskKaiPiaoPresenter_Factory(taskKaiPiaoPresenterMembersInjector);
  }
}
