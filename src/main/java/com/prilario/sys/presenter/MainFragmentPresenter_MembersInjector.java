/*
 * Fills the @Inject context field of an existing MainFragmentPresenter from a Provider. The
 * factory calls it right after construction.
 */
package com.prilario.sys.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragmentPresenter_MembersInjector
    implements MembersInjector<MainFragmentPresenter> {
  private final Provider<Context> contextProvider;

  public MainFragmentPresenter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(MainFragmentPresenter instance) {
    // Rejects a null target with a NullPointerException before touching the field. The static
    // injectContext below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<MainFragmentPresenter> create(
      Provider<Context> contextProvider) {
    return new MainFragmentPresenter_MembersInjector(contextProvider);
  }

  public static void injectContext(
      MainFragmentPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
