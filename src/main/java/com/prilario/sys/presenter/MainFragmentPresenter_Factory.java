/*
 * Builds MainFragmentPresenter for Dagger. get() calls the constructor with a Context from
 * contextProvider, then runs the members injector on the new object and returns it.
 */
package com.prilario.sys.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  private final MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  public MainFragmentPresenter_Factory(
      MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector,
      Provider<Context> contextProvider) {
    this.mainFragmentPresenterMembersInjector = mainFragmentPresenterMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainFragmentPresenter get() {
    // The members injector sets context again from a second contextProvider.get() call. The field
    // therefore ends up holding whatever that second call returned.
    return MembersInjectors.injectMembers(
        mainFragmentPresenterMembersInjector, new MainFragmentPresenter(contextProvider.get()));
  }

  public static Factory<MainFragmentPresenter> create(
      MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector,
      Provider<Context> contextProvider) {
    return new MainFragmentPresenter_Factory(mainFragmentPresenterMembersInjector, contextProvider);
  }
}
