/*
 * Connects a MineMessageActivity to SharedPreferences and Context from a required AppComponent and
 * to a MineMessagePresenter. That presenter is member-injected with a UserServiceApi provided
 * through a MainModule. The nested Builder fills in a default module, demands the AppComponent,
 * and passes itself to the private constructor. initialize() sets the provider fields once, each
 * after the ones it reads. inject() then uses only the final activity injector.
 */
package com.prilario.sys.dagger.component.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.MineMessagePresenter;
import com.prilario.sys.presenter.mine.MineMessagePresenter_Factory;
import com.prilario.sys.presenter.mine.MineMessagePresenter_MembersInjector;
import com.prilario.sys.view.activity.mine.MineMessageActivity;
import com.prilario.sys.view.activity.mine.MineMessageActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineMessageComponent implements MineMessageComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  /**
   * Like the preferences provider, it queries the AppComponent on every get().
   */
  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<MineMessagePresenter> mineMessagePresenterMembersInjector;

  private Provider<MineMessagePresenter> mineMessagePresenterProvider;

  private MembersInjector<MineMessageActivity> mineMessageActivityMembersInjector;

  private DaggerMineMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Holds the AppComponent taken from the builder at initialize time, independent of later
          // builder changes.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null result from the AppComponent becomes a NullPointerException with this
            // message.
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
    // The module is non-null here because build() supplies a default one.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    // The API provider field is read at this point, so it has to be assigned first; likewise this
    // injector feeds the presenter factory on the next step.
    this.mineMessagePresenterMembersInjector =
        MineMessagePresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.mineMessagePresenterProvider =
        MineMessagePresenter_Factory.create(mineMessagePresenterMembersInjector);
    // The activity itself takes preferences, Context and the presenter provider, in that argument
    // order.
    this.mineMessageActivityMembersInjector =
        MineMessageActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, mineMessagePresenterProvider);
  }

  @Override
  public void inject(MineMessageActivity mineMessageActivity) {
    // Fills the activity's members from the provider chain set up in initialize.
    mineMessageActivityMembersInjector.injectMembers(mineMessageActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module becomes a fresh MainModule, but a missing AppComponent stops the build with
     * IllegalStateException naming that class.
     */
    public MineMessageComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineMessageComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is refused immediately, not deferred to build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
