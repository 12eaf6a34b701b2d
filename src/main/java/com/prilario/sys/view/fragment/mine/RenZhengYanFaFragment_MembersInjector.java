/*
 * Fills the two injectable fields of RenZhengYanFaFragment from Dagger providers. The providers
 * come in through the constructor or create(), and injectMembers reads them on every call.
 */
package com.prilario.sys.view.fragment.mine;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.mine.RenZhengYanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenZhengYanFaFragment_MembersInjector implements MembersInjector<RenZhengYanFaFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<RenZhengYanPresenter> renZhengYanPresenterProvider;

    public RenZhengYanFaFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<RenZhengYanPresenter> renZhengYanPresenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.renZhengYanPresenterProvider = renZhengYanPresenterProvider;
    }

    public static MembersInjector<RenZhengYanFaFragment> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<RenZhengYanPresenter> renZhengYanPresenterProvider) {
        return new RenZhengYanFaFragment_MembersInjector(sharedPreferencesProvider, renZhengYanPresenterProvider);
    }

    /**
     * A null target is rejected with NullPointerException. Otherwise sharedPreferences is set
     * before renZhengYanPresenter, each from its provider's get() at that moment.
     */
    @Override
    public void injectMembers(RenZhengYanFaFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.renZhengYanPresenter = renZhengYanPresenterProvider.get();
    }
}
