/*
 * Fills the two injected fields of MinePublishedTaskFragment from Dagger providers. create wraps
 * the providers, and injectMembers reads each provider once per call and assigns the results to
 * sharedPreferences and minePublishedTaskPresenter.
 */
package com.prilario.sys.view.fragment.task;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.MinePublishedTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePublishedTaskFragment_MembersInjector implements MembersInjector<MinePublishedTaskFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<MinePublishedTaskPresenter> minePublishedTaskPresenterProvider;

    public MinePublishedTaskFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MinePublishedTaskPresenter> minePublishedTaskPresenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.minePublishedTaskPresenterProvider = minePublishedTaskPresenterProvider;
    }

    public static MembersInjector<MinePublishedTaskFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MinePublishedTaskPresenter> minePublishedTaskPresenterProvider) {
        return new MinePublishedTaskFragment_MembersInjector(sharedPreferencesProvider, minePublishedTaskPresenterProvider);
    }

    @Override
    public void injectMembers(MinePublishedTaskFragment instance) {
        // A null fragment fails with NullPointerException before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on both providers on every injectMembers call, so a repeated injection
        // reassigns both fields.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.minePublishedTaskPresenter = minePublishedTaskPresenterProvider.get();
    }
}
