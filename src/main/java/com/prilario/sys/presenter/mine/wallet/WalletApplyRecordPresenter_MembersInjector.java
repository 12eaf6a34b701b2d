/*
 * Fills userServiceApi on a WalletApplyRecordPresenter that already exists, with a value taken
 * from a Provider, so that the presenter needs no constructor arguments.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletApplyRecordPresenter_MembersInjector implements MembersInjector<WalletApplyRecordPresenter> {
    private final Provider<UserServiceApi> userServiceApiProvider;

    public WalletApplyRecordPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(WalletApplyRecordPresenter instance) {
        // A null target fails at once with a NullPointerException that states the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection; whether the api object is shared depends on it.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<WalletApplyRecordPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
        return new WalletApplyRecordPresenter_MembersInjector(userServiceApiProvider);
    }
}
