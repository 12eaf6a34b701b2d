/*
 * Assembles what a WalletApplyRecordActivity needs: a SharedPreferences and a Context pulled from
 * the AppComponent dependency, and a WalletApplyRecordPresenter. That presenter is created through
 * a factory whose members injector supplies a UserServiceApi from MainModule. Callers go through
 * builder(), set an AppComponent, and call build(), which constructs the component and runs
 * initialize exactly once. Every later inject call reuses the providers wired there.
 */
package com.prilario.sys.dagger.component.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.wallet.WalletApplyRecordPresenter;
import com.prilario.sys.presenter.mine.wallet.WalletApplyRecordPresenter_Factory;
import com.prilario.sys.presenter.mine.wallet.WalletApplyRecordPresenter_MembersInjector;
import com.prilario.sys.view.activity.mine.wallet.WalletApplyRecordActivity;
import com.prilario.sys.view.activity.mine.wallet.WalletApplyRecordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWalletApplyRecordComponent implements WalletApplyRecordComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<WalletApplyRecordPresenter> walletApplyRecordPresenterMembersInjector;

  private Provider<WalletApplyRecordPresenter> walletApplyRecordPresenterProvider;

  private MembersInjector<WalletApplyRecordActivity> walletApplyRecordActivityMembersInjector;

  private DaggerWalletApplyRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter injector needs the API provider and the activity injector needs the presenter
   * provider, so these assignments must stay in this top-down order.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured once per provider when initialize runs; the anonymous factory keeps its own
          // reference rather than reading the builder on every call.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Not cached here: each call goes back to the AppComponent, and a null answer fails
            // fast with a NullPointerException carrying this message.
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
    // The MainModule passed in is the one the builder held at build time, either the caller's or
    // the default created in build.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.walletApplyRecordPresenterMembersInjector =
        WalletApplyRecordPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.walletApplyRecordPresenterProvider =
        WalletApplyRecordPresenter_Factory.create(walletApplyRecordPresenterMembersInjector);
    this.walletApplyRecordActivityMembersInjector =
        WalletApplyRecordActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, walletApplyRecordPresenterProvider);
  }

  @Override
  public void inject(WalletApplyRecordActivity walletApplyRecordActivity) {
    // Hands the activity to the injector, which pulls a value from each of its three providers.
    walletApplyRecordActivityMembersInjector.injectMembers(walletApplyRecordActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing MainModule is tolerated by creating one, but a missing AppComponent throws
     * IllegalStateException, since the preference and context factories read from it.
     */
    public WalletApplyRecordComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWalletApplyRecordComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // checkNotNull throws on a null argument, so an explicit null can never replace the default
      // that build would create.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
