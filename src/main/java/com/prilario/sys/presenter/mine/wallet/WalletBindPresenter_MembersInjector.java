/*
 * Sets userServiceApi on a WalletBindPresenter that already exists, using a Provider, so that the
 * presenter can be made with its empty constructor.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletBindPresenter_MembersInjector implements MembersInjector<WalletBindPresenter> {
    private final Provider<UserServiceApi> userServiceApiProvider;

    public WalletBindPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(WalletBindPresenter instance) {
        // A null target is rejected at once with a NullPointerException that explains the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection; whether the result is shared is up to the
        // provider.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<WalletBindPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
        return new WalletBindPresenter_MembersInjector(userServiceApiProvider);
    }
}
