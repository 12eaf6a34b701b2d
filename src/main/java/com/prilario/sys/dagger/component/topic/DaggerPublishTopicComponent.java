/*
 * Prepares PublishTopicActivity for use via Dagger. The Builder stores an AppComponent and a
 * MainModule, and build() passes them on to initialize(). initialize() feeds the topic service API
 * from MainModule into the presenter's members injector, wraps that injector in a presenter
 * provider, and gives the activity injector that provider plus SharedPreferences and Context
 * providers backed by the AppComponent. Callers then use inject() on the activity.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.PublishTopicPresenter;
import com.prilario.sys.presenter.topic.PublishTopicPresenter_Factory;
import com.prilario.sys.presenter.topic.PublishTopicPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.PublishTopicActivity;
import com.prilario.sys.view.activity.topic.PublishTopicActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishTopicComponent implements PublishTopicComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<PublishTopicPresenter> publishTopicPresenterMembersInjector;

  private Provider<PublishTopicPresenter> publishTopicPresenterProvider;

  private MembersInjector<PublishTopicActivity> publishTopicActivityMembersInjector;

  /**
   * Reached only from Builder.build(). By the time initialize() runs, appComponent is therefore
   * non-null and mainModule has been defaulted.
   */
  private DaggerPublishTopicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured once when initialize() runs, so later calls on the builder do not affect this
          // component's factories.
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
    // The chain is built bottom-up: service API, then presenter members injector, then presenter
    // provider, then activity injector. Each line passes the field set on the line before, so
    // reordering would wire in null.
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.publishTopicPresenterMembersInjector =
        PublishTopicPresenter_MembersInjector.create(provideTopicServiceApiProvider);
    this.publishTopicPresenterProvider =
        PublishTopicPresenter_Factory.create(publishTopicPresenterMembersInjector);
    this.publishTopicActivityMembersInjector =
        PublishTopicActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, publishTopicPresenterProvider);
  }

  @Override
  public void inject(PublishTopicActivity publishTopicActivity) {
    publishTopicActivityMembersInjector.injectMembers(publishTopicActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public PublishTopicComponent build() {
      // MainModule falls back to a new instance when unset. AppComponent has no fallback, so a
      // missing one stops the build with an IllegalStateException naming AppComponent.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishTopicComponent(this);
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
