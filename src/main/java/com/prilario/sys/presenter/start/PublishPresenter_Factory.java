/*
 * Builds PublishPresenter instances for Dagger. Each get() call creates a new presenter and passes
 * it through the stored MembersInjector, so userServiceApi is set before the presenter is
 * returned. create is a static shorthand for the constructor.
 */
package com.prilario.sys.presenter.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PublishPresenter_Factory implements Factory<PublishPresenter> {
  private final MembersInjector<PublishPresenter> publishPresenterMembersInjector;

  public PublishPresenter_Factory(
      MembersInjector<PublishPresenter> publishPresenterMembersInjector) {
    this.publishPresenterMembersInjector = publishPresenterMembersInjector;
  }

  @Override
  public PublishPresenter get() {
    return MembersInjectors.injectMembers(
        publishPresenterMembersInjector, new PublishPresenter());
  }

  public static Factory<PublishPresenter> create(
      MembersInjector<PublishPresenter> publishPresenterMembersInjector) {
    return new PublishPresenter_Factory(publishPresenterMembersInjector);
  }
}
