/*
 * Prepares a RenZhengContentFragment with SharedPreferences from a required AppComponent and a
 * RenZhengContentPresenter. The presenter is member-injected with a UserServiceApi obtained
 * through a MainModule. Construction runs only through the nested Builder, which defaults the
 * module and fails without an AppComponent. initialize() then sets the providers once, each after
 * those it reads. No Context is taken from the AppComponent here.
 */
package com.prilario.sys.dagger.component.mine;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.RenZhengContentPresenter;
import com.prilario.sys.presenter.mine.RenZhengContentPresenter_Factory;
import com.prilario.sys.presenter.mine.RenZhengContentPresenter_MembersInjector;
import com.prilario.sys.view.fragment.mine.RenZhengContentFragment;
import com.prilario.sys.view.fragment.mine.RenZhengContentFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRenZhengContentComponent implements RenZhengContentComponent {
  /**
   * Defers to the AppComponent on every get().
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<RenZhengContentPresenter> renZhengContentPresenterMembersInjector;

  private Provider<RenZhengContentPresenter> renZhengContentPresenterProvider;

  private MembersInjector<RenZhengContentFragment> renZhengContentFragmentMembersInjector;

  private DaggerRenZhengContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Copied from the builder when initialize runs, so the component keeps that AppComponent
          // regardless of later builder calls.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Turns a null from the AppComponent into a NullPointerException carrying this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // No null check is needed on the module, since build() has already supplied one when absent.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // The API provider field must be set before this line reads it; this injector in turn must
    // exist before the presenter factory is created.
    this.renZhengContentPresenterMembersInjector =
        RenZhengContentPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.renZhengContentPresenterProvider =
        RenZhengContentPresenter_Factory.create(renZhengContentPresenterMembersInjector);
    // The fragment receives only the preferences provider and the presenter provider.
    this.renZhengContentFragmentMembersInjector =
        RenZhengContentFragment_MembersInjector.create(
            getSharedPreferencesProvider, renZhengContentPresenterProvider);
  }

  @Override
  public void inject(RenZhengContentFragment renZhengContentFragment) {
    // Fills the fragment's members from the providers assembled in initialize.
    renZhengContentFragmentMembersInjector.injectMembers(renZhengContentFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is filled in if absent; an absent AppComponent raises IllegalStateException
     * naming that class.
     */
    public RenZhengContentComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRenZhengContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module fails here, so the default in build() applies only when this was never
      // called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
