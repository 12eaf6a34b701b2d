/*
 * Produces TaskPostResultPresenter instances by constructing each one with the no-argument
 * constructor, then running the stored members injector on it. get returns a new object every
 * time, with its service fields filled; create wraps an injector in a factory.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPostResultPresenter_Factory implements Factory<TaskPostResultPresenter> {
  private final MembersInjector<TaskPostResultPresenter> taskPostResultPresenterMembersInjector;

  public TaskPostResultPresenter_Factory(
      MembersInjector<TaskPostResultPresenter> taskPostResultPresenterMembersInjector) {
    this.taskPostResultPresenterMembersInjector = taskPostResultPresenterMembersInjector;
  }

  @Override
  public TaskPostResultPresenter get() {
    // The injector sets both service fields before the instance is returned, so the result is
    // ready for registerView and requests.
    return MembersInjectors.injectMembers(
        taskPostResultPresenterMembersInjector, new TaskPostResultPresenter());
  }

  public static Factory<TaskPostResultPresenter> create(
      MembersInjector<TaskPostResultPresenter> taskPostResultPresenterMembersInjector) {
    return new TaskPostResultPresenter_Factory(taskPostResultPresenterMembersInjector);
  }
}
