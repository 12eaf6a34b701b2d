/*
 * Assembles what PublishSourcesActivity needs from an AppComponent and a MainModule collected by
 * the builder. initialize runs once per component and links providers in a fixed chain.
 * SharedPreferences and Context are fetched from the AppComponent, and the source, user and topic
 * service API providers are made from the same MainModule. All three feed the
 * PublishSourcesPresenter members injector, and the presenter provider is built over it. The
 * activity injector takes the SharedPreferences, Context and presenter providers, and inject hands
 * an activity to it. build refuses to run without an AppComponent.
 */
package com.prilario.sys.dagger.component.sources;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.sources.PublishSourcesPresenter;
import com.prilario.sys.presenter.sources.PublishSourcesPresenter_Factory;
import com.prilario.sys.presenter.sources.PublishSourcesPresenter_MembersInjector;
import com.prilario.sys.view.activity.sources.PublishSourcesActivity;
import com.prilario.sys.view.activity.sources.PublishSourcesActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishSourcesComponent implements PublishSourcesComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<PublishSourcesPresenter> publishSourcesPresenterMembersInjector;

  private Provider<PublishSourcesPresenter> publishSourcesPresenterProvider;

  private MembersInjector<PublishSourcesActivity> publishSourcesActivityMembersInjector;

  private DaggerPublishSourcesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments is required: every create call receives a field set above it,
   * so reordering would pass a still-null provider into the chain.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Copied when initialize runs, so this provider keeps the AppComponent the builder held
          // at build time even if the builder is changed later.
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
            // Like the SharedPreferences provider, this asks the AppComponent on every get and
            // turns a null Context into a NullPointerException with this message.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    // Receives the source, user and topic API providers in that order, all made from the one
    // module instance held by the builder.
    this.publishSourcesPresenterMembersInjector =
        PublishSourcesPresenter_MembersInjector.create(
            provideSourceServiceApiProvider,
            provideUserServiceApiProvider,
            provideTopicServiceApiProvider);
    this.publishSourcesPresenterProvider =
        PublishSourcesPresenter_Factory.create(publishSourcesPresenterMembersInjector);
    this.publishSourcesActivityMembersInjector =
        PublishSourcesActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, publishSourcesPresenterProvider);
  }

  @Override
  public void inject(PublishSourcesActivity publishSourcesActivity) {
    publishSourcesActivityMembersInjector.injectMembers(publishSourcesActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing MainModule is replaced with a new one, but a missing AppComponent is an error:
     * builder().build() throws IllegalStateException naming com.prilario.sys.dagger.AppComponent.
     */
    public PublishSourcesComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishSourcesComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Null is rejected at once with NullPointerException; a second call simply replaces the stored
     * component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
