/*
 * Supplies SourcesListFragmentPresenter instances. Each get() creates a new presenter and runs the
 * members injector on it before returning, so every instance comes with its service field set.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesListFragmentPresenter_Factory
    implements Factory<SourcesListFragmentPresenter> {
  /**
   * Fills the service field of each presenter that get() creates.
   */
  private final MembersInjector<SourcesListFragmentPresenter>
      sourcesListFragmentPresenterMembersInjector;

  public SourcesListFragmentPresenter_Factory(
      MembersInjector<SourcesListFragmentPresenter> sourcesListFragmentPresenterMembersInjector) {
    this.sourcesListFragmentPresenterMembersInjector =
        sourcesListFragmentPresenterMembersInjector;
  }

  @Override
  public SourcesListFragmentPresenter get() {
    // Construction and field injection happen in one step here, so callers never see an unset
    // service.
    return MembersInjectors.injectMembers(
        sourcesListFragmentPresenterMembersInjector, new SourcesListFragmentPresenter());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<SourcesListFragmentPresenter> create(
      MembersInjector<SourcesListFragmentPresenter> sourcesListFragmentPresenterMembersInjector) {
    return new SourcesListFragmentPresenter_Factory(sourcesListFragmentPresenterMembersInjector);
  }
}
