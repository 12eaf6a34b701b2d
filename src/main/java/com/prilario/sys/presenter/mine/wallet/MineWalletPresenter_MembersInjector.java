/*
 * Puts the userServiceApi value from a Provider into the field of a MineWalletPresenter that
 * already exists, which lets that presenter keep an empty constructor.
 */
package com.prilario.sys.presenter.mine.wallet;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineWalletPresenter_MembersInjector implements MembersInjector<MineWalletPresenter> {
    private final Provider<UserServiceApi> userServiceApiProvider;

    public MineWalletPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(MineWalletPresenter instance) {
        // A null target is refused straight away with a NullPointerException that explains why.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A value is requested from the provider on each injection; sharing is up to that
        // provider.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<MineWalletPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
        return new MineWalletPresenter_MembersInjector(userServiceApiProvider);
    }
}
