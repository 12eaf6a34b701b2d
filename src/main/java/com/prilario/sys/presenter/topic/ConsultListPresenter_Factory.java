package com.prilario.sys.presenter.topic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Supplies ConsultListPresenter instances to Dagger. get builds a new presenter with the
 * no-argument constructor, then runs the stored members injector on it so that both service API
 * fields are set before it is returned. create is a static shortcut for the constructor.
 */
public final class ConsultListPresenter_Factory implements Factory<ConsultListPresenter> {
  private final MembersInjector<ConsultListPresenter> consultListPresenterMembersInjector;

  public ConsultListPresenter_Factory(
      MembersInjector<ConsultListPresenter> consultListPresenterMembersInjector) {
    this.consultListPresenterMembersInjector = consultListPresenterMembersInjector;
  }

  @Override
  public ConsultListPresenter get() {
    // Injection happens after construction, so the presenter's constructor must not use the
    // injected fields.
    return MembersInjectors.injectMembers(
        consultListPresenterMembersInjector, new ConsultListPresenter());
  }

  public static Factory<ConsultListPresenter> create(
      MembersInjector<ConsultListPresenter> consultListPresenterMembersInjector) {
    return new ConsultListPresenter_Factory(consultListPresenterMembersInjector);
  }
}
