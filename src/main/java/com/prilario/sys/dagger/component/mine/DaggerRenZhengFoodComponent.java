/*
 * Sets up injection for a RenZhengFoodFragment: SharedPreferences from a required AppComponent and
 * a RenZhengFoodPresenter. That presenter is member-injected with a UserServiceApi produced from a
 * MainModule. The nested Builder defaults the module, refuses to build without the AppComponent,
 * and passes itself to the constructor. There initialize() assigns each provider after the ones it
 * depends on. inject() uses only the final fragment injector.
 */
package com.prilario.sys.dagger.component.mine;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.RenZhengFoodPresenter;
import com.prilario.sys.presenter.mine.RenZhengFoodPresenter_Factory;
import com.prilario.sys.presenter.mine.RenZhengFoodPresenter_MembersInjector;
import com.prilario.sys.view.fragment.mine.RenZhengFoodFragment;
import com.prilario.sys.view.fragment.mine.RenZhengFoodFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRenZhengFoodComponent implements RenZhengFoodComponent {
  /**
   * Queries the AppComponent for preferences on each get() instead of storing them.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<RenZhengFoodPresenter> renZhengFoodPresenterMembersInjector;

  private Provider<RenZhengFoodPresenter> renZhengFoodPresenterProvider;

  private MembersInjector<RenZhengFoodFragment> renZhengFoodFragmentMembersInjector;

  private DaggerRenZhengFoodComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // The AppComponent is fixed at initialize time; later builder changes do not alter it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from the AppComponent surfaces here as a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // builder.mainModule is non-null because build() substitutes a new MainModule.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // Reads the API provider field now, so that field must already be assigned above.
    this.renZhengFoodPresenterMembersInjector =
        RenZhengFoodPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.renZhengFoodPresenterProvider =
        RenZhengFoodPresenter_Factory.create(renZhengFoodPresenterMembersInjector);
    // Takes the preferences provider and the presenter provider; no Context is involved.
    this.renZhengFoodFragmentMembersInjector =
        RenZhengFoodFragment_MembersInjector.create(
            getSharedPreferencesProvider, renZhengFoodPresenterProvider);
  }

  @Override
  public void inject(RenZhengFoodFragment renZhengFoodFragment) {
    // The fragment's members are filled through the chain built in initialize.
    renZhengFoodFragmentMembersInjector.injectMembers(renZhengFoodFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Defaults a missing module, but throws IllegalStateException naming the AppComponent class
     * when that was not set.
     */
    public RenZhengFoodComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRenZhengFoodComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null at the call rather than at build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
