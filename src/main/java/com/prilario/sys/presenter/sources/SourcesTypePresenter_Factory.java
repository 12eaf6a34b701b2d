/*
 * Produces a fresh SourcesTypePresenter on each get call. The presenter is constructed without
 * arguments, then run through the held members injector, which sets its source service API field
 * before the instance is returned.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesTypePresenter_Factory implements Factory<SourcesTypePresenter> {
  private final MembersInjector<SourcesTypePresenter> sourcesTypePresenterMembersInjector;

  public SourcesTypePresenter_Factory(
      MembersInjector<SourcesTypePresenter> sourcesTypePresenterMembersInjector) {
    this.sourcesTypePresenterMembersInjector = sourcesTypePresenterMembersInjector;
  }

  /**
   * No caching takes place, so each call gives a new, separately injected presenter.
   */
  @Override
  public SourcesTypePresenter get() {
    return MembersInjectors.injectMembers(
        sourcesTypePresenterMembersInjector, new SourcesTypePresenter());
  }

  public static Factory<SourcesTypePresenter> create(
      MembersInjector<SourcesTypePresenter> sourcesTypePresenterMembersInjector) {
    return new SourcesTypePresenter_Factory(sourcesTypePresenterMembersInjector);
  }
}
