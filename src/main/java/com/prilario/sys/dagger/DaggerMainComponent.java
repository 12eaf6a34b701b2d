/*
 * Injects MainActivity with SharedPreferences and Context from an AppComponent, plus a
 * MainPresenter. The first two providers call AppComponent on each get and refuse null. The
 * presenter comes from MainPresenter_Factory with no arguments and no DoubleCheck caching added
 * here. The builder needs an AppComponent and fills in a MainModule when none is given.
 */
package com.prilario.sys.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.presenter.MainPresenter;
import com.prilario.sys.presenter.MainPresenter_Factory;
import com.prilario.sys.view.activity.MainActivity;
import com.prilario.sys.view.activity.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The AppComponent is captured when initialize runs; later builder changes do not reach these
    // providers.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from AppComponent fails here with NullPointerException instead of being
            // injected.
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
    // Not wrapped in DoubleCheck, so this component adds no sharing of the presenter between gets.
    this.mainPresenterProvider = MainPresenter_Factory.create();
    // The argument order is preferences, context, then presenter, matching the injector's create.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, mainPresenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      // MainModule falls back to a fresh instance, while AppComponent has no default and must be
      // set.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null throws NullPointerException right away, not later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
