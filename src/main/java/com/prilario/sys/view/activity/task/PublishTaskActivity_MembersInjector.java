/*
 * Fills PublishTaskActivity's injected fields from three Providers. injectMembers takes a value
 * from each provider and assigns sharedPreferences, context and publishTaskPresenter directly on
 * the instance. create is a static factory that builds the same object as the constructor. Direct
 * assignment requires those fields to be accessible from this package.
 */
package com.prilario.sys.view.activity.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.presenter.task.PublishTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishTaskActivity_MembersInjector implements MembersInjector<PublishTaskActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PublishTaskPresenter> publishTaskPresenterProvider;

  public PublishTaskActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PublishTaskPresenter> publishTaskPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.publishTaskPresenterProvider = publishTaskPresenterProvider;
  }

  public static MembersInjector<PublishTaskActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PublishTaskPresenter> publishTaskPresenterProvider) {
    return new PublishTaskActivity_MembersInjector(
        sharedPreferencesProvider, contextProvider, publishTaskPresenterProvider);
  }

  @Override
  public void injectMembers(PublishTaskActivity instance) {
    // A null instance is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs once per injection. Whether it returns a shared or a new object depends on
    // the provider's binding.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.context = contextProvider.get();
    instance.publishTaskPresenter = publishTaskPresenterProvider.get();
  }

}
