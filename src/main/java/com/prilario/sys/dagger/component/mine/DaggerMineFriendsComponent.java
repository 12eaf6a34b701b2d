/*
 * Prepares injection for a MineFriendsFragment, which receives SharedPreferences from a required
 * AppComponent and a MineFriendsPresenter. That presenter is member-injected with a UserServiceApi
 * produced from a MainModule. The nested Builder defaults the module, rejects a missing
 * AppComponent, and hands itself to the constructor, where initialize() assigns the providers in
 * dependency order. No Context is drawn from the AppComponent for this screen.
 */
package com.prilario.sys.dagger.component.mine;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.MineFriendsPresenter;
import com.prilario.sys.presenter.mine.MineFriendsPresenter_Factory;
import com.prilario.sys.presenter.mine.MineFriendsPresenter_MembersInjector;
import com.prilario.sys.view.fragment.mine.MineFriendsFragment;
import com.prilario.sys.view.fragment.mine.MineFriendsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineFriendsComponent implements MineFriendsComponent {
  /**
   * Wraps the AppComponent so the preference lookup is done on each get() rather than at
   * construction.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<MineFriendsPresenter> mineFriendsPresenterMembersInjector;

  private Provider<MineFriendsPresenter> mineFriendsPresenterProvider;

  private MembersInjector<MineFriendsFragment> mineFriendsFragmentMembersInjector;

  private DaggerMineFriendsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured from the builder once; setting another AppComponent on the builder afterwards
          // does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent hands back null, a NullPointerException with this message is
            // thrown here.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Safe to read builder.mainModule directly, as build() has already replaced a missing module
    // with a new one.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // Assignment order matters: the API provider field must be set before it is read here, and
    // this injector must exist before the presenter factory below reads it.
    this.mineFriendsPresenterMembersInjector =
        MineFriendsPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.mineFriendsPresenterProvider =
        MineFriendsPresenter_Factory.create(mineFriendsPresenterMembersInjector);
    // Receives only preferences and the presenter provider.
    this.mineFriendsFragmentMembersInjector =
        MineFriendsFragment_MembersInjector.create(
            getSharedPreferencesProvider, mineFriendsPresenterProvider);
  }

  @Override
  public void inject(MineFriendsFragment mineFriendsFragment) {
    // Uses the providers prepared by initialize to set the fragment's members.
    mineFriendsFragmentMembersInjector.injectMembers(mineFriendsFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is created on the spot; a missing AppComponent throws IllegalStateException
     * with its class name.
     */
    public MineFriendsComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineFriendsComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null immediately and returns the builder for chaining.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
