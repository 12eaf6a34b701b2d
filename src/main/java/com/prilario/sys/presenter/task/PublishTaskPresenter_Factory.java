/*
 * Produces PublishTaskPresenter objects: get makes one with the no-argument constructor and passes
 * it to the stored MembersInjector, which sets taskServiceApi before the presenter is returned.
 */
package com.prilario.sys.presenter.task;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PublishTaskPresenter_Factory implements Factory<PublishTaskPresenter> {
  private final MembersInjector<PublishTaskPresenter> publishTaskPresenterMembersInjector;

  public PublishTaskPresenter_Factory(
      MembersInjector<PublishTaskPresenter> publishTaskPresenterMembersInjector) {
    this.publishTaskPresenterMembersInjector = publishTaskPresenterMembersInjector;
  }

  @Override
  public PublishTaskPresenter get() {
    // Each call creates a fresh presenter, so a view registered on an earlier instance does not
    // carry over.
    return MembersInjectors.injectMembers(publishTaskPresenterMembersInjector, new PublishTaskPresenter());
  }

  public static Factory<PublishTaskPresenter> create(
      MembersInjector<PublishTaskPresenter> publishTaskPresenterMembersInjector) {
    return new PublishTaskPresenter_Factory(publishTaskPresenterMembersInjector);
  }
}
