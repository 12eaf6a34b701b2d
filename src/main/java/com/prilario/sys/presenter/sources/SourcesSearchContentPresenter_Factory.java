/*
 * Returns a new SourcesSearchContentPresenter on each get call. The presenter is built with its
 * no-argument constructor, then passed through the held members injector, so both service API
 * fields are set before anyone receives it.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesSearchContentPresenter_Factory implements Factory<SourcesSearchContentPresenter> {
  private final MembersInjector<SourcesSearchContentPresenter> sourcesSearchContentPresenterMembersInjector;

  public SourcesSearchContentPresenter_Factory(
      MembersInjector<SourcesSearchContentPresenter> sourcesSearchContentPresenterMembersInjector) {
    this.sourcesSearchContentPresenterMembersInjector = sourcesSearchContentPresenterMembersInjector;
  }

  /**
   * No instance is kept, so each call yields a separately injected presenter.
   */
  @Override
  public SourcesSearchContentPresenter get() {
    return MembersInjectors.injectMembers(
        sourcesSearchContentPresenterMembersInjector, new SourcesSearchContentPresenter());
  }

  public static Factory<SourcesSearchContentPresenter> create(
      MembersInjector<SourcesSearchContentPresenter> sourcesSearchContentPresenterMembersInjector) {
    return new SourcesSearchContentPresenter_Factory(sourcesSearchContentPresenterMembersInjector);
  }
}
