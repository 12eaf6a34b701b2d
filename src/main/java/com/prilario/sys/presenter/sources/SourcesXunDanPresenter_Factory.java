/*
 * Hands out SourcesXunDanPresenter objects. get creates a new presenter and runs it through the
 * stored MembersInjector, so both service fields are filled before it is returned. create only
 * wraps the constructor.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesXunDanPresenter_Factory implements Factory<SourcesXunDanPresenter> {
  private final MembersInjector<SourcesXunDanPresenter> sourcesXunDanPresenterMembersInjector;

  public SourcesXunDanPresenter_Factory(MembersInjector<SourcesXunDanPresenter> sourcesXunDanPresenterMembersInjector) {
    this.sourcesXunDanPresenterMembersInjector = sourcesXunDanPresenterMembersInjector;
  }

  @Override
  public SourcesXunDanPresenter get() {
    // A fresh object per call, so a registered view is never shared between the results of
    // separate get calls.
    return MembersInjectors.injectMembers(sourcesXunDanPresenterMembersInjector, new SourcesXunDanPresenter());
  }

  public static Factory<SourcesXunDanPresenter> create(MembersInjector<SourcesXunDanPresenter> sourcesXunDanPresenterMembersInjector) {
    return new SourcesXunDanPresenter_Factory(sourcesXunDanPresenterMembersInjector);
  }
}
