/*
 * Wires a RenZhengYanFaFragment to its SharedPreferences and RenZhengYanPresenter. The Builder
 * takes a required AppComponent and an optional MainModule, and the private constructor runs
 * initialize once to chain the providers. After that, inject hands each fragment to the resulting
 * members injector. The presenter provider sits on a members injector that carries the
 * MainModule's UserServiceApi provider.
 */
package com.prilario.sys.dagger.component.mine;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.RenZhengYanPresenter;
import com.prilario.sys.presenter.mine.RenZhengYanPresenter_Factory;
import com.prilario.sys.presenter.mine.RenZhengYanPresenter_MembersInjector;
import com.prilario.sys.view.fragment.mine.RenZhengYanFaFragment;
import com.prilario.sys.view.fragment.mine.RenZhengYanFaFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRenZhengYanFaComponent implements RenZhengYanFaComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private MembersInjector<RenZhengYanPresenter> renZhengYanPresenterMembersInjector;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<RenZhengYanPresenter> renZhengYanPresenterProvider;

  private MembersInjector<RenZhengYanFaFragment> renZhengYanFaFragmentMembersInjector;

  /**
   * This is the only way to get an instance, because the constructor is private; appComponent(...)
   * must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private DaggerRenZhengYanFaComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters here: each provider is assigned before the create call that takes it, so moving
   * a step earlier would pass a null field along.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures the AppComponent when the factory is made and asks it again on every get(). A null
    // result fails at once with a NullPointerException that carries the message below.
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

    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);

    this.renZhengYanPresenterMembersInjector =
        RenZhengYanPresenter_MembersInjector.create(provideUserServiceApiProvider);

    this.renZhengYanPresenterProvider =
        RenZhengYanPresenter_Factory.create(renZhengYanPresenterMembersInjector);

    // The raw Provider casts let the typed providers pass into create; the unchecked warnings they
    // raise are what the method-level suppression covers.
    this.renZhengYanFaFragmentMembersInjector =
        RenZhengYanFaFragment_MembersInjector.create(
            (Provider) this.getSharedPreferencesProvider,
            (Provider) this.renZhengYanPresenterProvider);
  }

  @Override
  public void inject(RenZhengYanFaFragment renZhengYanFaFragment) {
    renZhengYanFaFragmentMembersInjector.injectMembers(renZhengYanFaFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing MainModule is replaced by a new default instance, but a missing AppComponent stops
     * the build with an IllegalStateException that names that class.
     */
    public RenZhengYanFaComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRenZhengYanFaComponent(this);
    }

    /**
     * Null is rejected at once, and a second call overwrites the earlier module.
     */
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
