/*
 * Supplies SourcesXunDanContentPresenter instances. Each get builds a fresh presenter with its
 * no-argument constructor and passes it through the stored MembersInjector, which sets its
 * injected field before the instance is returned.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesXunDanContentPresenter_Factory implements Factory<SourcesXunDanContentPresenter> {
  private final MembersInjector<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterMembersInjector;

  public SourcesXunDanContentPresenter_Factory(MembersInjector<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterMembersInjector) {
    this.sourcesXunDanContentPresenterMembersInjector = sourcesXunDanContentPresenterMembersInjector;
  }

  @Override
  public SourcesXunDanContentPresenter get() {
    // MembersInjectors.injectMembers returns the instance it was given after injecting it, so
    // separate get calls never share a presenter.
    return MembersInjectors.injectMembers(sourcesXunDanContentPresenterMembersInjector, new SourcesXunDanContentPresenter());
  }

  public static Factory<SourcesXunDanContentPresenter> create(MembersInjector<SourcesXunDanContentPresenter> sourcesXunDanContentPresenterMembersInjector) {
    return new SourcesXunDanContentPresenter_Factory(sourcesXunDanContentPresenterMembersInjector);
  }
}
