/*
 * Provides MineAddressPresenter objects: get creates a presenter through its no-argument
 * constructor and runs the stored MembersInjector on it before returning it.
 */
package com.prilario.sys.presenter.mine.address;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked","rawtypes"})
public final class MineAddressPresenter_Factory implements Factory<MineAddressPresenter> {
    private final MembersInjector<MineAddressPresenter> mineAddressPresenterMembersInjector;

    public MineAddressPresenter_Factory(MembersInjector<MineAddressPresenter> mineAddressPresenterMembersInjector) {
        this.mineAddressPresenterMembersInjector = mineAddressPresenterMembersInjector;
    }

    @Override
    public MineAddressPresenter get() {
        // A new presenter is built on every call, and injection finishes before the caller
        // receives it.
        return MembersInjectors.injectMembers(mineAddressPresenterMembersInjector, new MineAddressPresenter());
    }

    // Static way to build this factory, returned as the Factory interface.
    public static Factory<MineAddressPresenter> create(MembersInjector<MineAddressPresenter> mineAddressPresenterMembersInjector) {
        return new MineAddressPresenter_Factory(mineAddressPresenterMembersInjector);
    }
}
