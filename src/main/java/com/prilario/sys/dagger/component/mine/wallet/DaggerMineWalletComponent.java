/*
 * Builds the object graph for a MineWalletActivity by chaining providers. Shared preferences and a
 * context are read from the supplied AppComponent, and a UserServiceApi comes from MainModule.
 * That API is injected into each MineWalletPresenter the presenter provider creates, and all three
 * providers feed the activity's members injector. The private constructor runs initialize once, so
 * inject only delegates to a graph fixed at build time.
 */
package com.prilario.sys.dagger.component.mine.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.wallet.MineWalletPresenter;
import com.prilario.sys.presenter.mine.wallet.MineWalletPresenter_Factory;
import com.prilario.sys.presenter.mine.wallet.MineWalletPresenter_MembersInjector;
import com.prilario.sys.view.activity.mine.wallet.MineWalletActivity;
import com.prilario.sys.view.activity.mine.wallet.MineWalletActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineWalletComponent implements MineWalletComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<MineWalletPresenter> mineWalletPresenterMembersInjector;

  private Provider<MineWalletPresenter> mineWalletPresenterProvider;

  private MembersInjector<MineWalletActivity> mineWalletActivityMembersInjector;

  private DaggerMineWalletComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives provider fields assigned above it, so moving a
   * line earlier would pass a still-null field into the chain.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // The AppComponent reference is copied out of the builder at this point, so calling
          // appComponent again on the same builder after build leaves this component unchanged.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Each get asks the AppComponent again; a null result throws a NullPointerException
            // with this message instead of reaching the activity.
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
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.mineWalletPresenterMembersInjector =
        MineWalletPresenter_MembersInjector.create(provideUserServiceApiProvider);
    // Presenters made by this provider have their members, including the UserServiceApi from the
    // provider above, filled in by the injector assigned just before.
    this.mineWalletPresenterProvider =
        MineWalletPresenter_Factory.create(mineWalletPresenterMembersInjector);
    this.mineWalletActivityMembersInjector =
        MineWalletActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, mineWalletPresenterProvider);
  }

  @Override
  public void inject(MineWalletActivity mineWalletActivity) {
    mineWalletActivityMembersInjector.injectMembers(mineWalletActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * For example, builder().appComponent(app).build() with no mainModule call stores a new
     * MainModule in the builder itself, so a second build on that builder reuses the same module
     * instance.
     */
    public MineWalletComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineWalletComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
