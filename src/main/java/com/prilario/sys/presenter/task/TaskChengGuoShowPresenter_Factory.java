/*
 * Creates TaskChengGuoShowPresenter instances: get builds one with the no-argument constructor and
 * then runs the stored MembersInjector, so taskServiceApi is set before the presenter is returned.
 * create wraps a given injector in a new factory.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskChengGuoShowPresenter_Factory implements Factory<TaskChengGuoShowPresenter> {
  private final MembersInjector<TaskChengGuoShowPresenter> taskChengGuoShowPresenterMembersInjector;

  public TaskChengGuoShowPresenter_Factory(
      MembersInjector<TaskChengGuoShowPresenter> taskChengGuoShowPresenterMembersInjector) {
    this.taskChengGuoShowPresenterMembersInjector = taskChengGuoShowPresenterMembersInjector;
  }

  @Override
  public TaskChengGuoShowPresenter get() {
    // Nothing is cached, so each get returns a separate presenter that needs its own registerView
    // call.
    return MembersInjectors.injectMembers(taskChengGuoShowPresenterMembersInjector, new TaskChengGuoShowPresenter());
  }

  public static Factory<TaskChengGuoShowPresenter> create(
      MembersInjector<TaskChengGuoShowPresenter> taskChengGuoShowPresenterMembersInjector) {
    return new TaskChengGuoShowPresenter_Factory(taskChengGuoShowPresenterMembersInjector);
  }
}
