/*
 * Assigns the injected taskServiceApi field of an IndexTaskPresnter. The provider is asked for a
 * value on each injectMembers call, so sharing of the api object between presenters follows the
 * provider's binding.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.TaskServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexTaskPresnter_MembersInjector implements MembersInjector<IndexTaskPresnter> {
  private final Provider<TaskServiceApi> taskServiceApiProvider;

  public IndexTaskPresnter_MembersInjector(Provider<TaskServiceApi> taskServiceApiProvider) {
    this.taskServiceApiProvider = taskServiceApiProvider;
  }

  public static MembersInjector<IndexTaskPresnter> create(
      Provider<TaskServiceApi> taskServiceApiProvider) {
    return new IndexTaskPresnter_MembersInjector(taskServiceApiProvider);
  }

  @Override
  public void injectMembers(IndexTaskPresnter instance) {
    // A null instance is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskServiceApi = taskServiceApiProvider.get();
  }
}
