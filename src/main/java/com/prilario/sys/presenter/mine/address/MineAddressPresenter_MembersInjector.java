/*
 * Injects userServiceApi into a MineAddressPresenter that already exists, taking the value from
 * the Provider it was built with, so the presenter can be made with an empty constructor.
 */
package com.prilario.sys.presenter.mine.address;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineAddressPresenter_MembersInjector implements MembersInjector<MineAddressPresenter> {
    private final Provider<UserServiceApi> userServiceApiProvider;

    public MineAddressPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(MineAddressPresenter instance) {
        // Null targets fail at once with an explicit NullPointerException message instead of at
        // the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each injection; whether it returns the same api object is up to
        // the provider.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<MineAddressPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
        return new MineAddressPresenter_MembersInjector(userServiceApiProvider);
    }
}
