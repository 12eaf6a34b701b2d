/*
 * Supplies SourcesContentPresenter instances. Each get() constructs a new presenter and runs the
 * members injector on it before returning, so every instance has both service fields set.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesContentPresenter_Factory implements Factory<SourcesContentPresenter> {
  /**
   * Fills the service fields of each presenter that get() creates.
   */
  private final MembersInjector<SourcesContentPresenter> sourcesContentPresenterMembersInjector;

  public SourcesContentPresenter_Factory(
      MembersInjector<SourcesContentPresenter> sourcesContentPresenterMembersInjector) {
    this.sourcesContentPresenterMembersInjector = sourcesContentPresenterMembersInjector;
  }

  @Override
  public SourcesContentPresenter get() {
    // Construction and field injection happen together here, so callers never receive an
    // uninjected presenter.
    return MembersInjectors.injectMembers(
        sourcesContentPresenterMembersInjector, new SourcesContentPresenter());
  }

  public static Factory<SourcesContentPresenter> create(
      MembersInjector<SourcesContentPresenter> sourcesContentPresenterMembersInjector) {
    return new SourcesContentPresenter_Factory(sourcesContentPresenterMembersInjector);
  }
}
