/*
 * Builds the dependency chain for MineHuoDongActivity with Dagger. The Builder holds an
 * AppComponent and a MainModule, and build() passes them to initialize(). There, the HuoDong
 * service API from MainModule goes into the presenter's members injector, which backs the
 * presenter provider. The activity injector then gets that presenter provider plus
 * SharedPreferences and Context providers that read from the AppComponent. inject() runs this
 * injector on a given activity.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideHuoDongServiceApiFactory;
import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.presenter.topic.MineHuoDongPresenter;
import com.prilario.sys.presenter.topic.MineHuoDongPresenter_Factory;
import com.prilario.sys.presenter.topic.MineHuoDongPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.MineHuoDongActivity;
import com.prilario.sys.view.activity.topic.MineHuoDongActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineHuoDongComponent implements MineHuoDongComponent {
  /**
   * Like contextProvider below, this delegates to the AppComponent given to the Builder. Both are
   * used only by the activity injector.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<HuoDongServiceApi> provideHuoDongServiceApiProvider;

  private MembersInjector<MineHuoDongPresenter> mineHuoDongPresenterMembersInjector;

  private Provider<MineHuoDongPresenter> mineHuoDongPresenterProvider;

  private MembersInjector<MineHuoDongActivity> mineHuoDongActivityMembersInjector;

  private DaggerMineHuoDongComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wrapped as a Factory so the lookup runs at injection time, not here. Each get() asks the
    // AppComponent again and turns a null result into a NullPointerException.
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
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The service provider feeds the presenter's members injector, which feeds the presenter
    // provider. Each line reads the field assigned on the line before, so changing the order would
    // pass null along the chain.
    this.provideHuoDongServiceApiProvider =
        MainModule_ProvideHuoDongServiceApiFactory.create(builder.mainModule);
    this.mineHuoDongPresenterMembersInjector =
        MineHuoDongPresenter_MembersInjector.create(provideHuoDongServiceApiProvider);
    this.mineHuoDongPresenterProvider =
        MineHuoDongPresenter_Factory.create(mineHuoDongPresenterMembersInjector);
    this.mineHuoDongActivityMembersInjector =
        MineHuoDongActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, mineHuoDongPresenterProvider);
  }

  @Override
  public void inject(MineHuoDongActivity mineHuoDongActivity) {
    mineHuoDongActivityMembersInjector.injectMembers(mineHuoDongActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineHuoDongComponent build() {
      // For example, builder().appComponent(app).build() succeeds with a fresh MainModule.
      // builder().build() throws IllegalStateException because appComponent is still null.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineHuoDongComponent(this);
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
