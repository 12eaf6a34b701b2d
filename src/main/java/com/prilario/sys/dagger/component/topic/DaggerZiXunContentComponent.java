/*
 * Injects a ZiXunContentActivity. The Builder collects a required AppComponent and an optional
 * MainModule. The private constructor calls initialize once to link the providers. inject then
 * runs the activity's members injector, which pulls SharedPreferences and Context from the
 * AppComponent and a ZiXunContentPresenter whose news and topic service APIs come from MainModule.
 * A component exists only after build has checked its inputs, so inject is never reached without
 * an AppComponent.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideNewsServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.ZiXunContentPresenter;
import com.prilario.sys.presenter.topic.ZiXunContentPresenter_Factory;
import com.prilario.sys.presenter.topic.ZiXunContentPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerZiXunContentComponent implements ZiXunContentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<NewsServiceApi> provideNewsServiceApiProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<ZiXunContentPresenter> ziXunContentPresenterMembersInjector;

  private Provider<ZiXunContentPresenter> ziXunContentPresenterProvider;

  private MembersInjector<ZiXunContentActivity> ziXunContentActivityMembersInjector;

  private DaggerZiXunContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is built from providers assigned above it. The presenter injector
   * needs both API providers, and the activity injector needs the preferences, context and
   * presenter providers; moving a step up would pass a null provider in.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured while initialize runs; it is non-null here because build refuses to create
          // the component without an AppComponent.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Asks the AppComponent again on every get; a null result throws NullPointerException
            // at injection instead of leaving a null field in the activity.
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
    this.provideNewsServiceApiProvider =
        MainModule_ProvideNewsServiceApiFactory.create(builder.mainModule);
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.ziXunContentPresenterMembersInjector =
        ZiXunContentPresenter_MembersInjector.create(
            provideNewsServiceApiProvider, provideTopicServiceApiProvider);
    this.ziXunContentPresenterProvider =
        ZiXunContentPresenter_Factory.create(ziXunContentPresenterMembersInjector);
    this.ziXunContentActivityMembersInjector =
        ZiXunContentActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, ziXunContentPresenterProvider);
  }

  @Override
  public void inject(ZiXunContentActivity ziXunContentActivity) {
    // Delegates to the injector built in initialize; calling it again on the same activity runs
    // every provider again.
    ziXunContentActivityMembersInjector.injectMembers(ziXunContentActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public ZiXunContentComponent build() {
      // MainModule can be built with no arguments, so it has a default; AppComponent has none and
      // must be supplied.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        // Example: builder().build() without calling appComponent(...) throws
        // IllegalStateException with the AppComponent class name in the message.
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerZiXunContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null argument fails here at once, not later in build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
