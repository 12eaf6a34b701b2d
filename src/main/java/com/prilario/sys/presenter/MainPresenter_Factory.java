/*
 * Because MainPresenter needs nothing injected, a single enum constant serves as the factory. Each
 * get() still returns a new presenter.
 */
package com.prilario.sys.presenter;

import dagger.internal.Factory;

public enum MainPresenter_Factory implements Factory<MainPresenter> {
  INSTANCE;

  @Override
  public MainPresenter get() {
    return new MainPresenter();
  }

  public static Factory<MainPresenter> create() {
    return INSTANCE;
  }
}
