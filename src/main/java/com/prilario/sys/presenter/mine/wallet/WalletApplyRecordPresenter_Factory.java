/*
 * Provides WalletApplyRecordPresenter objects: get creates a presenter with its empty constructor,
 * has the held MembersInjector set its injected field and returns it.
 */
package com.prilario.sys.presenter.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked","rawtypes"})
public final class WalletApplyRecordPresenter_Factory implements Factory<WalletApplyRecordPresenter> {
    private final MembersInjector<WalletApplyRecordPresenter> walletApplyRecordPresenterMembersInjector;

    public WalletApplyRecordPresenter_Factory(MembersInjector<WalletApplyRecordPresenter> walletApplyRecordPresenterMembersInjector) {
        this.walletApplyRecordPresenterMembersInjector = walletApplyRecordPresenterMembersInjector;
    }

    @Override
    public WalletApplyRecordPresenter get() {
        // Each call builds and injects a new presenter; no instance is kept here.
        return MembersInjectors.injectMembers(walletApplyRecordPresenterMembersInjector, new WalletApplyRecordPresenter());
    }

    // Static way to build this factory, returned as the Factory interface.
    public static Factory<WalletApplyRecordPresenter> create(MembersInjector<WalletApplyRecordPresenter> walletApplyRecordPresenterMembersInjector) {
        return new WalletApplyRecordPresenter_Factory(walletApplyRecordPresenterMembersInjector);
    }
}
