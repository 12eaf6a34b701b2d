/*
 * Sets the userServiceApi field of an existing MineNewsPresenter from a Provider, so that the
 * presenter's own constructor needs no arguments.
 */
package com.prilario.sys.presenter.mine.news;

import com.prilario.sys.model.api.UserServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineNewsPresenter_MembersInjector implements MembersInjector<MineNewsPresenter> {
    private final Provider<UserServiceApi> userServiceApiProvider;

    public MineNewsPresenter_MembersInjector(Provider<UserServiceApi> userServiceApiProvider) {
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(MineNewsPresenter instance) {
        // Rejects a null target early with a NullPointerException that explains the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection; whether instances are shared depends on that
        // provider.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<MineNewsPresenter> create(Provider<UserServiceApi> userServiceApiProvider) {
        return new MineNewsPresenter_MembersInjector(userServiceApiProvider);
    }
}
