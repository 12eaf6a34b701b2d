/*
 * Fills a TopicListFragment's injected fields from a SharedPreferences provider and a
 * TopicListPresenter provider. create only wraps the providers. Each injectMembers call rejects a
 * null fragment with NullPointerException, then takes one value from each provider and assigns it
 * directly to the fragment's fields.
 */
package com.prilario.sys.view.fragment.topic;

import android.content.SharedPreferences;

import com.prilario.sys.presenter.topic.TopicListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicListFragment_MembersInjector implements MembersInjector<TopicListFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<TopicListPresenter> topicListPresenterProvider;

    public TopicListFragment_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<TopicListPresenter> topicListPresenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.topicListPresenterProvider = topicListPresenterProvider;
    }

    public static MembersInjector<TopicListFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<TopicListPresenter> topicListPresenterProvider) {
        return new TopicListFragment_MembersInjector(
                sharedPreferencesProvider, topicListPresenterProvider);
    }

    @Override
    public void injectMembers(TopicListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment goes straight to the fields, so TopicListFragment keeps topicListPresenter
        // public for this class to reach.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.topicListPresenter = topicListPresenterProvider.get();
    }
}
