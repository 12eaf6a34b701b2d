/*
 * Fills the injected userServiceApi field of an AddressContentPresenter that already exists,
 * taking the value from a Provider, so the presenter's own constructor can stay empty.
 */
package com.prilario.sys.presenter.mine.address;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressContentPresenter_MembersInjector implements MembersInjector<AddressContentPresenter> {
    private final Provider<UserServiceApi> userServiceApiProvider;

    public AddressContentPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(AddressContentPresenter instance) {
        // A null target is rejected at once with a NullPointerException that states the cause,
        // rather than failing later on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection; whether it returns a shared api object depends
        // on that provider.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<AddressContentPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
        return new AddressContentPresenter_MembersInjector(userServiceApiProvider);
    }
}
