/*
 * Supplies MineWalletPresenter objects: get makes a presenter through its no-argument constructor,
 * then applies the stored MembersInjector so its api field is set before return.
 */
package com.prilario.sys.presenter.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked","rawtypes"})
public final class MineWalletPresenter_Factory implements Factory<MineWalletPresenter> {
    private final MembersInjector<MineWalletPresenter> mineWalletPresenterMembersInjector;

    public MineWalletPresenter_Factory(MembersInjector<MineWalletPresenter> mineWalletPresenterMembersInjector) {
        this.mineWalletPresenterMembersInjector = mineWalletPresenterMembersInjector;
    }

    @Override
    public MineWalletPresenter get() {
        // Nothing is cached, so every call returns a new presenter.
        return MembersInjectors.injectMembers(mineWalletPresenterMembersInjector, new MineWalletPresenter());
    }

    // Static way to build this factory, exposed as the Factory interface.
    public static Factory<MineWalletPresenter> create(MembersInjector<MineWalletPresenter> mineWalletPresenterMembersInjector) {
        return new MineWalletPresenter_Factory(mineWalletPresenterMembersInjector);
    }
}
