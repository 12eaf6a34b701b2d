/*
 * Sets the injected sourceServiceApi field on an IndexSourcePresnter that already exists. The
 * provider is kept and asked for a value on every injectMembers call, so whether presenters share
 * one api object depends on how that provider is bound.
 */
package com.prilario.sys.presenter.start;

import com.prilario.sys.model.api.SourceServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexSourcePresnter_MembersInjector
    implements MembersInjector<IndexSourcePresnter> {
  private final Provider<SourceServiceApi> sourceServiceApiProvider;

  public IndexSourcePresnter_MembersInjector(Provider<SourceServiceApi> sourceServiceApiProvider) {
    this.sourceServiceApiProvider = sourceServiceApiProvider;
  }

  public static MembersInjector<IndexSourcePresnter> create(
      Provider<SourceServiceApi> sourceServiceApiProvider) {
    return new IndexSourcePresnter_MembersInjector(sourceServiceApiProvider);
  }

  @Override
  public void injectMembers(IndexSourcePresnter instance) {
    // A null instance fails at once with a NullPointerException, so no presenter is ever left with
    // the field unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sourceServiceApi = sourceServiceApiProvider.get();
  }
}
