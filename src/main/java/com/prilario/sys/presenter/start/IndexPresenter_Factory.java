/*
 * Supplies IndexPresenter objects. get makes a new presenter and runs the stored MembersInjector
 * on it, so all five service fields are set before it is returned.
 */
package com.prilario.sys.presenter.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private final MembersInjector<IndexPresenter> indexPresenterMembersInjector;

  public IndexPresenter_Factory(MembersInjector<IndexPresenter> indexPresenterMembersInjector) {
    this.indexPresenterMembersInjector = indexPresenterMembersInjector;
  }

  @Override
  public IndexPresenter get() {
    // No caching: every get yields a separate presenter with its own view reference.
    return MembersInjectors.injectMembers(indexPresenterMembersInjector, new IndexPresenter());
  }

  public static Factory<IndexPresenter> create(MembersInjector<IndexPresenter> indexPresenterMembersInjector) {
    return new IndexPresenter_Factory(indexPresenterMembersInjector);
  }
}
