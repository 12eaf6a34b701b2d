package com.prilario.sys.dagger.component.mine;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.MinePresenter;
import com.prilario.sys.presenter.mine.MinePresenter_Factory;
import com.prilario.sys.presenter.mine.MinePresenter_MembersInjector;
import com.prilario.sys.view.fragment.start.MineFragment;
import com.prilario.sys.view.fragment.start.MineFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MineComponent and injects a MineFragment with SharedPreferences and a MinePresenter.
 * Unlike the activity components, it takes no Context from the AppComponent. The Builder holds an
 * optional MainModule and a required AppComponent. initialize creates the preferences provider,
 * then a UserServiceApi provider from the MainModule, then the presenter's members injector and
 * factory, and finally the fragment injector. inject passes the fragment to that injector.
 */
public final class DaggerMineComponent implements MineComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<MinePresenter> minePresenterMembersInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Calls the AppComponent on each get(); a null from it becomes a NullPointerException.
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
    // The MainModule read here is never null, because build() puts in a new one before the
    // constructor calls initialize.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.minePresenterMembersInjector =
        MinePresenter_MembersInjector.create(provideUserServiceApiProvider);
    // Must follow the members-injector assignment above, because the factory takes that field's
    // value when it is created.
    this.minePresenterProvider = MinePresenter_Factory.create(minePresenterMembersInjector);
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(getSharedPreferencesProvider, minePresenterProvider);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineComponent build() {
      // A default module is used when none is given; the AppComponent checked below has no default
      // and is required.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Passing null fails immediately with a NullPointerException.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null fails immediately with a NullPointerException, so build() only sees a real
      // AppComponent or none at all.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
