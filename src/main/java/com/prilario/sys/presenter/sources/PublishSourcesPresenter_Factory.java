/*
 * Supplies PublishSourcesPresenter instances. Each get() builds a fresh presenter with the
 * no-argument constructor and then runs the members injector on it, so every call returns a
 * separate instance with its three service fields already set.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PublishSourcesPresenter_Factory implements Factory<PublishSourcesPresenter> {
  /**
   * Fills the service fields of each new presenter that get() creates.
   */
  private final MembersInjector<PublishSourcesPresenter> publishSourcesPresenterMembersInjector;

  public PublishSourcesPresenter_Factory(
      MembersInjector<PublishSourcesPresenter> publishSourcesPresenterMembersInjector) {
    this.publishSourcesPresenterMembersInjector = publishSourcesPresenterMembersInjector;
  }

  @Override
  public PublishSourcesPresenter get() {
    // Construction and field injection happen together here, so callers never see a presenter with
    // unset services.
    return MembersInjectors.injectMembers(
        publishSourcesPresenterMembersInjector, new PublishSourcesPresenter());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<PublishSourcesPresenter> create(
      MembersInjector<PublishSourcesPresenter> publishSourcesPresenterMembersInjector) {
    return new PublishSourcesPresenter_Factory(publishSourcesPresenterMembersInjector);
  }
}
