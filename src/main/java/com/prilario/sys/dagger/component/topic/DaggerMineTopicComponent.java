/*
 * Wires MineTopicActivity through Dagger. The Builder keeps an AppComponent and a MainModule, and
 * initialize() turns them into a chain. The topic service API from MainModule goes into the
 * presenter's members injector, that injector backs the presenter provider, and the activity
 * injector receives the presenter provider together with SharedPreferences and Context providers
 * drawn from the AppComponent. inject() is the single call that applies the chain to an activity.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.MineTopicPresenter;
import com.prilario.sys.presenter.topic.MineTopicPresenter_Factory;
import com.prilario.sys.presenter.topic.MineTopicPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.MineTopicActivity;
import com.prilario.sys.view.activity.topic.MineTopicActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineTopicComponent implements MineTopicComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  /**
   * Comes from MainModule rather than the AppComponent, so it uses whichever MainModule the
   * Builder held, or the default one if none was set.
   */
  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<MineTopicPresenter> mineTopicPresenterMembersInjector;

  private Provider<MineTopicPresenter> mineTopicPresenterProvider;

  private MembersInjector<MineTopicActivity> mineTopicActivityMembersInjector;

  private DaggerMineTopicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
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
    // Like the SharedPreferences factory above, this reads the captured AppComponent on every
    // get(). It throws NullPointerException if context() returns null.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Each create() receives the field value at the moment of the call. The service provider must
    // therefore exist before the members injector, and the injector before the presenter provider.
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.mineTopicPresenterMembersInjector =
        MineTopicPresenter_MembersInjector.create(provideTopicServiceApiProvider);
    this.mineTopicPresenterProvider =
        MineTopicPresenter_Factory.create(mineTopicPresenterMembersInjector);
    this.mineTopicActivityMembersInjector =
        MineTopicActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, mineTopicPresenterProvider);
  }

  @Override
  public void inject(MineTopicActivity mineTopicActivity) {
    mineTopicActivityMembersInjector.injectMembers(mineTopicActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineTopicComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineTopicComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null at once with a NullPointerException. Calling this again replaces the earlier
      // module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
