/*
 * Fills a HuoDongListFragment's injected fields from two providers, one for SharedPreferences and
 * one for the presenter. create only wraps the two providers. Each injectMembers call takes a
 * value from each provider and writes it straight into the fragment's fields, so those fields must
 * be reachable from this package.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.HuoDongListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuoDongListFragment_MembersInjector implements MembersInjector<HuoDongListFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<HuoDongListPresenter> huoDongListPresenterProvider;

    public HuoDongListFragment_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<HuoDongListPresenter> huoDongListPresenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.huoDongListPresenterProvider = huoDongListPresenterProvider;
    }

    public static MembersInjector<HuoDongListFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<HuoDongListPresenter> huoDongListPresenterProvider) {
        return new HuoDongListFragment_MembersInjector(
                sharedPreferencesProvider, huoDongListPresenterProvider);
    }

    @Override
    public void injectMembers(HuoDongListFragment instance) {
        // The null check runs before either provider is asked for a value, so a null fragment
        // causes no provider work.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.huoDongListPresenter = huoDongListPresenterProvider.get();
    }
}
