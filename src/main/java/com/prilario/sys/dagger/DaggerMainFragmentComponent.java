/*
 * Wires a MainFragment's dependencies: SharedPreferences and Context are pulled from a required
 * AppComponent. The Context feeds both the MainFragmentPresenter's members injector and its
 * factory. The preferences and the presenter provider are then handed to the fragment's members
 * injector. Instances come only through the nested Builder, whose build() checks the AppComponent
 * before the constructor runs initialize() once to fill every provider field. After that, inject()
 * only reads those fields.
 */
package com.prilario.sys.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.model.MainFragmentModule;
import com.prilario.sys.presenter.MainFragmentPresenter;
import com.prilario.sys.presenter.MainFragmentPresenter_Factory;
import com.prilario.sys.presenter.MainFragmentPresenter_MembersInjector;
import com.prilario.sys.view.fragment.MainFragment;
import com.prilario.sys.view.fragment.MainFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainFragmentComponent implements MainFragmentComponent {
  /**
   * Asks the AppComponent for preferences on every get() instead of holding them itself.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector;

  private Provider<MainFragmentPresenter> mainFragmentPresenterProvider;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private DaggerMainFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each anonymous factory copies builder.appComponent when initialize runs, so calling the
    // builder's setter again later does not affect a component already built.
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from the AppComponent fails here with a NullPointerException carrying this
            // message, rather than reaching the fragment.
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
    // Must follow the contextProvider assignment: the field is read right now, so swapping the
    // order would pass a null provider to the presenter injector.
    this.mainFragmentPresenterMembersInjector =
        MainFragmentPresenter_MembersInjector.create(contextProvider);
    this.mainFragmentPresenterProvider =
        MainFragmentPresenter_Factory.create(mainFragmentPresenterMembersInjector, contextProvider);
    // Assigned last because it needs both the preferences provider and the presenter provider
    // built just above.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            getSharedPreferencesProvider, mainFragmentPresenterProvider);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    // The fragment's injectable members are filled from the providers prepared in initialize.
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  public static final class Builder {
    private MainFragmentModule mainFragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is optional and defaulted, while the AppComponent is mandatory; without it
     * build() throws IllegalStateException naming the AppComponent class.
     */
    public MainFragmentComponent build() {
      if (mainFragmentModule == null) {
        this.mainFragmentModule = new MainFragmentModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainFragmentComponent(this);
    }

    public Builder mainFragmentModule(MainFragmentModule mainFragmentModule) {
      // A null argument is rejected at once rather than at build time.
      this.mainFragmentModule = Preconditions.checkNotNull(mainFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
