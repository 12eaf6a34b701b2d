/*
 * Builds the set of providers that fill a SysMainActivity's injected fields and runs them on
 * request. The Builder takes a MainModule, or creates a new one, and requires an AppComponent.
 * initialize then wires providers in dependency order. SharedPreferences and Context are read from
 * AppComponent, and the user service API comes from MainModule. The presenter provider builds each
 * SysMainPresenter and injects that API into it. inject passes the activity to the last members
 * injector, which draws from all three providers.
 */
package com.prilario.sys.dagger.component.start;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.start.SysMainPresenter;
import com.prilario.sys.presenter.start.SysMainPresenter_Factory;
import com.prilario.sys.presenter.start.SysMainPresenter_MembersInjector;
import com.prilario.sys.view.activity.start.SysMainActivity;
import com.prilario.sys.view.activity.start.SysMainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSysMainComponent implements SysMainComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<SysMainPresenter> sysMainPresenterMembersInjector;

  private Provider<SysMainPresenter> sysMainPresenterProvider;

  private MembersInjector<SysMainActivity> sysMainActivityMembersInjector;

  /**
   * Private so every instance comes from Builder.build, which has already checked appComponent and
   * filled in mainModule before initialize reads them.
   */
  private DaggerSysMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field is assigned before any later create call that takes it, because create receives the
   * field's current value. Moving the presenter lines above the user service API line would pass
   * null into them.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Takes the builder's AppComponent once, when the provider is constructed, so later
          // changes to the Builder do not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Asks AppComponent again on every get call. A null result becomes a
            // NullPointerException carrying this message.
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
            // Same per-call lookup and null check as the SharedPreferences provider, applied to
            // the Context.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.sysMainPresenterMembersInjector =
        SysMainPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.sysMainPresenterProvider =
        SysMainPresenter_Factory.create(sysMainPresenterMembersInjector);
    this.sysMainActivityMembersInjector =
        SysMainActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, sysMainPresenterProvider);
  }

  @Override
  public void inject(SysMainActivity sysMainActivity) {
    // The activity receives SharedPreferences, Context and a presenter, each fetched from its
    // provider during this call.
    sysMainActivityMembersInjector.injectMembers(sysMainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing mainModule is quietly replaced, but a missing appComponent throws
     * IllegalStateException with AppComponent's canonical name, since two providers read from it.
     */
    public SysMainComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSysMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected here with NullPointerException instead of falling back to build's default
      // module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so build's IllegalStateException only covers the case where this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
