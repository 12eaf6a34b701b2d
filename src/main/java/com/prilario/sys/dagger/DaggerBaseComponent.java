/*
 * Injects BaseActivity with values taken from an AppComponent this component depends on. Each
 * provider asks AppComponent on every get and adds no caching of its own. The build order is
 * fixed: the builder takes the AppComponent, initialize wraps it in two providers, and inject
 * hands the activity to BaseActivity_MembersInjector with both.
 */
package com.prilario.sys.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.view.activity.BaseActivity;
import com.prilario.sys.view.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires BaseActivity with the SharedPreferences and the Context of AppComponent.
 */
public final class DaggerBaseComponent implements BaseComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private DaggerBaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The AppComponent is read from the builder when initialize runs; changing the builder later
    // has no effect.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from AppComponent becomes a NullPointerException here, not a null field in
            // the activity.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The argument order is preferences first, then context, matching the injector's create.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(getSharedPreferencesProvider, contextProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BaseComponent build() {
      // The one required input; building without it throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null throws NullPointerException at once, not later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
