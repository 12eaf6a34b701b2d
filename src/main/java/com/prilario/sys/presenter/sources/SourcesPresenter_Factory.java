/*
 * Creates a new SourcesPresenter on each get and passes it through the members injector, which
 * sets its source service API field before the presenter is returned. create is a static shortcut
 * for the constructor.
 */
package com.prilario.sys.presenter.sources;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SourcesPresenter_Factory implements Factory<SourcesPresenter> {
  private final MembersInjector<SourcesPresenter> sourcesPresenterMembersInjector;

  public SourcesPresenter_Factory(MembersInjector<SourcesPresenter> sourcesPresenterMembersInjector) {
    this.sourcesPresenterMembersInjector = sourcesPresenterMembersInjector;
  }

  @Override
  public SourcesPresenter get() {
    return MembersInjectors.injectMembers(sourcesPresenterMembersInjector, new SourcesPresenter());
  }

  public static Factory<SourcesPresenter> create(
      MembersInjector<SourcesPresenter> sourcesPresenterMembersInjector) {
    return new SourcesPresenter_Factory(sourcesPresenterMembersInjector);
  }
}
