/*
 * Builds IndexSourcePresnter instances for Dagger. Each get() call creates a new presenter with
 * the no-argument constructor and passes it through the stored MembersInjector, which fills the
 * injected field before the instance is returned. create is a static shorthand for the
 * constructor.
 */
package com.prilario.sys.presenter.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IndexSourcePresnter_Factory implements Factory<IndexSourcePresnter> {
  private final MembersInjector<IndexSourcePresnter> indexSourcePresnterMembersInjector;

  public IndexSourcePresnter_Factory(
      MembersInjector<IndexSourcePresnter> indexSourcePresnterMembersInjector) {
    this.indexSourcePresnterMembersInjector = indexSourcePresnterMembersInjector;
  }

  @Override
  public IndexSourcePresnter get() {
    return MembersInjectors.injectMembers(
        indexSourcePresnterMembersInjector, new IndexSourcePresnter());
  }

  public static Factory<IndexSourcePresnter> create(
      MembersInjector<IndexSourcePresnter> indexSourcePresnterMembersInjector) {
    return new IndexSourcePresnter_Factory(indexSourcePresnterMembersInjector);
  }
}
