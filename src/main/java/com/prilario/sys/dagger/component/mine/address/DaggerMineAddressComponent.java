/*
 * Wires a MineAddressActivity to SharedPreferences, a Context and a MineAddressPresenter. The
 * Builder needs an AppComponent and falls back to a default MainModule, then the private
 * constructor runs initialize once to link the providers. SharedPreferences and Context are read
 * from the AppComponent on every request. The presenter provider rests on a members injector that
 * carries the MainModule's UserServiceApi provider, and inject passes the activity to the final
 * members injector.
 */
package com.prilario.sys.dagger.component.mine.address;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.address.MineAddressPresenter;
import com.prilario.sys.presenter.mine.address.MineAddressPresenter_Factory;
import com.prilario.sys.presenter.mine.address.MineAddressPresenter_MembersInjector;
import com.prilario.sys.view.activity.mine.address.MineAddressActivity;
import com.prilario.sys.view.activity.mine.address.MineAddressActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineAddressComponent implements MineAddressComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<MineAddressPresenter> mineAddressPresenterMembersInjector;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<MineAddressPresenter> mineAddressPresenterProvider;

  private MembersInjector<MineAddressActivity> mineAddressActivityMembersInjector;

  /**
   * The constructor is private, so this Builder is the only route to an instance; build() needs
   * appComponent(...) set first.
   */
  public static Builder builder() {
    return new Builder();
  }

  private DaggerMineAddressComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each assignment depends on fields set above it, with UserServiceApi before the presenter
   * injector, that before the presenter provider, and that before the activity injector.
   * Reordering would hand a null to create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Holds the AppComponent captured at construction and queries it on every get(). A null return
    // raises a NullPointerException carrying the message below.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern for Context: each get() calls AppComponent.context() anew and throws a
    // NullPointerException with the message on null.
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

    this.mineAddressPresenterMembersInjector =
        MineAddressPresenter_MembersInjector.create(provideUserServiceApiProvider);

    this.mineAddressPresenterProvider =
        MineAddressPresenter_Factory.create(mineAddressPresenterMembersInjector);

    // The argument order is SharedPreferences, Context, then presenter, and it has to line up with
    // the create signature. The raw casts produce the unchecked warnings suppressed on the method.
    this.mineAddressActivityMembersInjector =
        MineAddressActivity_MembersInjector.create(
            (Provider) this.getSharedPreferencesProvider,
            (Provider) this.contextProvider,
            (Provider) this.mineAddressPresenterProvider);
  }

  @Override
  public void inject(MineAddressActivity mineAddressActivity) {
    mineAddressActivityMembersInjector.injectMembers(mineAddressActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing MainModule is filled with a new default instance, but a missing AppComponent
     * throws IllegalStateException naming that interface.
     */
    public MineAddressComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineAddressComponent(this);
    }

    /**
     * Fails at once on null; calling it twice keeps only the later module.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Both anonymous factories read the component set here; null is refused immediately.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
