/*
 * Fills MineTaskFragment's sharedPreferences and mineTaskPresenter fields from Dagger providers.
 * create wraps the providers, and injectMembers reads both of them on each call.
 */
package com.prilario.sys.view.fragment.task;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.MineTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineTaskFragment_MembersInjector implements MembersInjector<MineTaskFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<MineTaskPresenter> mineTaskPresenterProvider;

    public MineTaskFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MineTaskPresenter> mineTaskPresenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.mineTaskPresenterProvider = mineTaskPresenterProvider;
    }

    public static MembersInjector<MineTaskFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MineTaskPresenter> mineTaskPresenterProvider) {
        return new MineTaskFragment_MembersInjector(sharedPreferencesProvider, mineTaskPresenterProvider);
    }

    @Override
    public void injectMembers(MineTaskFragment instance) {
        // A null fragment throws NullPointerException before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on both providers on every call, and the results are assigned in this
        // order, preferences first.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.mineTaskPresenter = mineTaskPresenterProvider.get();
    }
}
