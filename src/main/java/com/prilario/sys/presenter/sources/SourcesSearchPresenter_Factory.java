/*
 * Creates a new SourcesSearchPresenter on each get by calling the no-argument constructor and
 * running the held members injector, which fills both service API fields before returning the same
 * instance.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesSearchPresenter_Factory implements Factory<SourcesSearchPresenter> {
  private final MembersInjector<SourcesSearchPresenter> sourcesSearchPresenterMembersInjector;

  public SourcesSearchPresenter_Factory(
      MembersInjector<SourcesSearchPresenter> sourcesSearchPresenterMembersInjector) {
    this.sourcesSearchPresenterMembersInjector = sourcesSearchPresenterMembersInjector;
  }

  @Override
  public SourcesSearchPresenter get() {
    return MembersInjectors.injectMembers(
        sourcesSearchPresenterMembersInjector, new SourcesSearchPresenter());
  }

  /**
   * Static shortcut for the constructor, so callers never need to name the class directly.
   */
  public static Factory<SourcesSearchPresenter> create(
      MembersInjector<SourcesSearchPresenter> sourcesSearchPresenterMembersInjector) {
    return new SourcesSearchPresenter_Factory(sourcesSearchPresenterMembersInjector);
  }
}
