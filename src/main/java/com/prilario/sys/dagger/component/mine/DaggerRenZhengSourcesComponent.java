/*
 * Wires a RenZhengSourcesFragment to SharedPreferences from a required AppComponent and to a
 * RenZhengSourcesPresenter. The presenter is member-injected with a UserServiceApi from a
 * MainModule. All construction passes through the nested Builder, which defaults the module and
 * insists on the AppComponent. The constructor runs initialize() once, assigning providers so each
 * exists before another reads it. inject() then only uses the last injector.
 */
package com.prilario.sys.dagger.component.mine;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.RenZhengSourcesPresenter;
import com.prilario.sys.presenter.mine.RenZhengSourcesPresenter_Factory;
import com.prilario.sys.presenter.mine.RenZhengSourcesPresenter_MembersInjector;
import com.prilario.sys.view.fragment.mine.RenZhengSourcesFragment;
import com.prilario.sys.view.fragment.mine.RenZhengSourcesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRenZhengSourcesComponent implements RenZhengSourcesComponent {
  /**
   * The AppComponent is consulted on every get(), so the fragment sees whatever instance it
   * returns at injection time.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<RenZhengSourcesPresenter> renZhengSourcesPresenterMembersInjector;

  private Provider<RenZhengSourcesPresenter> renZhengSourcesPresenterProvider;

  private MembersInjector<RenZhengSourcesFragment> renZhengSourcesFragmentMembersInjector;

  private DaggerRenZhengSourcesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captures builder.appComponent when initialize runs; the builder can change afterwards
          // without affecting this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Throws NullPointerException with this message if the AppComponent yields null.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The module reference is non-null, since build() provides a default one.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // The API provider must already be assigned, because its field value is captured at this
    // point.
    this.renZhengSourcesPresenterMembersInjector =
        RenZhengSourcesPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.renZhengSourcesPresenterProvider =
        RenZhengSourcesPresenter_Factory.create(renZhengSourcesPresenterMembersInjector);
    // Only the preferences and presenter providers are handed to the fragment injector.
    this.renZhengSourcesFragmentMembersInjector =
        RenZhengSourcesFragment_MembersInjector.create(
            getSharedPreferencesProvider, renZhengSourcesPresenterProvider);
  }

  @Override
  public void inject(RenZhengSourcesFragment renZhengSourcesFragment) {
    // Sets the fragment's injectable members from the providers prepared in initialize.
    renZhengSourcesFragmentMembersInjector.injectMembers(renZhengSourcesFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced with a new instance; a missing AppComponent throws
     * IllegalStateException with its canonical class name.
     */
    public RenZhengSourcesComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRenZhengSourcesComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is refused immediately and the builder is returned for chaining.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
