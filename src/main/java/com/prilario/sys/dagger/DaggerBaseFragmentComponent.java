/*
 * Builds a BaseFragmentComponent. The Builder collects the required AppComponent, and build()
 * checks it. initialize then makes a provider that fetches SharedPreferences from that
 * AppComponent and passes it to the BaseFragment members injector. inject hands a fragment to that
 * injector. If the AppComponent is not set before build(), build() throws an
 * IllegalStateException.
 */
package com.prilario.sys.dagger;

import android.content.SharedPreferences;

import com.prilario.sys.view.fragment.BaseFragment;
import com.prilario.sys.view.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseFragmentComponent implements BaseFragmentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerBaseFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() calls the AppComponent again, with no caching here, and turns a null result into
    // a NullPointerException carrying the message below.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // The AppComponent is copied from the builder when the provider is made, so later
          // changes to the builder do not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(getSharedPreferencesProvider);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BaseFragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException, not later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
