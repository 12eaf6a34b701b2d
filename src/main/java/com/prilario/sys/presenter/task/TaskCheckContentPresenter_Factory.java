/*
 * Creates TaskCheckContentPresenter instances: get calls the no-argument constructor and then the
 * stored MembersInjector, so taskServiceApi is set before the presenter leaves get. The static
 * create method wraps a given injector in a new factory.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskCheckContentPresenter_Factory implements Factory<TaskCheckContentPresenter> {
  private final MembersInjector<TaskCheckContentPresenter> taskCheckContentPresenterMembersInjector;

  public TaskCheckContentPresenter_Factory(
      MembersInjector<TaskCheckContentPresenter> taskCheckContentPresenterMembersInjector) {
    this.taskCheckContentPresenterMembersInjector = taskCheckContentPresenterMembersInjector;
  }

  @Override
  public TaskCheckContentPresenter get() {
    // Nothing is cached, so each get yields a separate presenter with its own view field.
    return MembersInjectors.injectMembers(taskCheckContentPresenterMembersInjector, new TaskCheckContentPresenter());
  }

  public static Factory<TaskCheckContentPresenter> create(
      MembersInjector<TaskCheckContentPresenter> taskCheckContentPresenterMembersInjector) {
    return new TaskCheckContentPresenter_Factory(taskCheckContentPresenterMembersInjector);
  }
}
