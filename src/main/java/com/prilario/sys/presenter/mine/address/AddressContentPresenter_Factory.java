/*
 * Supplies AddressContentPresenter objects to the dependency graph: get builds a presenter with
 * its empty constructor, then lets the held MembersInjector fill the injected field and returns
 * that same object.
 */
package com.prilario.sys.presenter.mine.address;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked","rawtypes"})
public final class AddressContentPresenter_Factory implements Factory<AddressContentPresenter> {
    private final MembersInjector<AddressContentPresenter> addressContentPresenterMembersInjector;

    public AddressContentPresenter_Factory(MembersInjector<AddressContentPresenter> addressContentPresenterMembersInjector) {
        this.addressContentPresenterMembersInjector = addressContentPresenterMembersInjector;
    }

    @Override
    public AddressContentPresenter get() {
        // Nothing is cached, so each call to get returns a new, separately injected presenter.
        return MembersInjectors.injectMembers(addressContentPresenterMembersInjector, new AddressContentPresenter());
    }

    // Static way to build this factory, typed as the Factory interface.
    public static Factory<AddressContentPresenter> create(MembersInjector<AddressContentPresenter> addressContentPresenterMembersInjector) {
        return new AddressContentPresenter_Factory(addressContentPresenterMembersInjector);
    }
}
