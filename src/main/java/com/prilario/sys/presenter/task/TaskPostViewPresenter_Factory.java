/*
 * Supplies TaskPostViewPresenter objects: each get builds a new presenter, has the stored members
 * injector fill its taskServiceApi field, and returns it. create is the static way to build a
 * factory from an injector.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TaskPostViewPresenter_Factory implements Factory<TaskPostViewPresenter> {
  private final MembersInjector<TaskPostViewPresenter> taskPostViewPresenterMembersInjector;

  public TaskPostViewPresenter_Factory(
      MembersInjector<TaskPostViewPresenter> taskPostViewPresenterMembersInjector) {
    this.taskPostViewPresenterMembersInjector = taskPostViewPresenterMembersInjector;
  }

  @Override
  public TaskPostViewPresenter get() {
    // The presenter is injected before it is returned, so its service field is never seen unset by
    // callers of get.
    return MembersInjectors.injectMembers(
        taskPostViewPresenterMembersInjector, new TaskPostViewPresenter());
  }

  public static Factory<TaskPostViewPresenter> create(
      MembersInjector<TaskPostViewPresenter> taskPostViewPresenterMembersInjector) {
    return new TaskPostViewPresenter_Factory(taskPostViewPresenterMembersInjector);
  }
}
