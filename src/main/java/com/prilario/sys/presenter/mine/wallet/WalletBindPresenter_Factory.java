/*
 * Supplies WalletBindPresenter objects: get builds one with its no-argument constructor and runs
 * the held MembersInjector on it before returning it.
 */
package com.prilario.sys.presenter.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings({"unchecked","rawtypes"})
public final class WalletBindPresenter_Factory implements Factory<WalletBindPresenter> {
    private final MembersInjector<WalletBindPresenter> walletBindPresenterMembersInjector;

    public WalletBindPresenter_Factory(MembersInjector<WalletBindPresenter> walletBindPresenterMembersInjector) {
        this.walletBindPresenterMembersInjector = walletBindPresenterMembersInjector;
    }

    @Override
    public WalletBindPresenter get() {
        // Each call yields a new presenter; no instance is cached.
        return MembersInjectors.injectMembers(walletBindPresenterMembersInjector, new WalletBindPresenter());
    }

    // Static way to build this factory, returned as the Factory interface.
    public static Factory<WalletBindPresenter> create(MembersInjector<WalletBindPresenter> walletBindPresenterMembersInjector) {
        return new WalletBindPresenter_Factory(walletBindPresenterMembersInjector);
    }
}
