/*
 * Produces a fresh SourcesListPresenter on each get call. It builds the presenter with the
 * no-argument constructor, then runs the held members injector on it, so both service API fields
 * are set before the instance is returned.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesListPresenter_Factory implements Factory<SourcesListPresenter> {
  private final MembersInjector<SourcesListPresenter> sourcesListPresenterMembersInjector;

  public SourcesListPresenter_Factory(
      MembersInjector<SourcesListPresenter> sourcesListPresenterMembersInjector) {
    this.sourcesListPresenterMembersInjector = sourcesListPresenterMembersInjector;
  }

  /**
   * Nothing is cached, so two calls return two distinct presenters with separately injected
   * fields.
   */
  @Override
  public SourcesListPresenter get() {
    return MembersInjectors.injectMembers(
        sourcesListPresenterMembersInjector, new SourcesListPresenter());
  }

  public static Factory<SourcesListPresenter> create(
      MembersInjector<SourcesListPresenter> sourcesListPresenterMembersInjector) {
    return new SourcesListPresenter_Factory(sourcesListPresenterMembersInjector);
  }
}
