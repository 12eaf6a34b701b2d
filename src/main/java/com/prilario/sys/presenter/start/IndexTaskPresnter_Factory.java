/*
 * Builds IndexTaskPresnter instances for Dagger. Each get() call creates a new presenter and runs
 * it through the stored MembersInjector, so taskServiceApi is filled before the presenter is
 * returned. create is a static shorthand for the constructor.
 */
package com.prilario.sys.presenter.start;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class IndexTaskPresnter_Factory implements Factory<IndexTaskPresnter> {
  private final MembersInjector<IndexTaskPresnter> indexTaskPresnterMembersInjector;

  public IndexTaskPresnter_Factory(
      MembersInjector<IndexTaskPresnter> indexTaskPresnterMembersInjector) {
    this.indexTaskPresnterMembersInjector = indexTaskPresnterMembersInjector;
  }

  @Override
  public IndexTaskPresnter get() {
    return MembersInjectors.injectMembers(indexTaskPresnterMembersInjector, new IndexTaskPresnter());
  }

  public static Factory<IndexTaskPresnter> create(
      MembersInjector<IndexTaskPresnter> indexTaskPresnterMembersInjector) {
    return new IndexTaskPresnter_Factory(indexTaskPresnterMembersInjector);
  }
}
