/*
 * Assembles the objects TopicSearchActivity depends on, using Dagger. The Builder holds an
 * AppComponent and a MainModule, and build() passes them to initialize(). There, the topic service
 * API from MainModule feeds the presenter's members injector, which backs the presenter provider.
 * The activity injector then combines that provider with SharedPreferences and Context providers
 * reading the AppComponent. inject() applies the chain to a given activity.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.TopicSearchPresenter;
import com.prilario.sys.presenter.topic.TopicSearchPresenter_Factory;
import com.prilario.sys.presenter.topic.TopicSearchPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.TopicSearchActivity;
import com.prilario.sys.view.activity.topic.TopicSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTopicSearchComponent implements TopicSearchComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<TopicSearchPresenter> topicSearchPresenterMembersInjector;

  private Provider<TopicSearchPresenter> topicSearchPresenterProvider;

  private MembersInjector<TopicSearchActivity> topicSearchActivityMembersInjector;

  /**
   * Private, so only Builder.build() can create instances, after checking appComponent and
   * defaulting mainModule.
   */
  private DaggerTopicSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Keeps the AppComponent captured from the builder and asks it for SharedPreferences on every
    // get(). A null result throws NullPointerException.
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
    // Each line passes the field assigned just before it. The service provider, presenter members
    // injector and presenter provider must therefore be set in this order, or a create() call
    // would receive null.
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.topicSearchPresenterMembersInjector =
        TopicSearchPresenter_MembersInjector.create(provideTopicServiceApiProvider);
    this.topicSearchPresenterProvider =
        TopicSearchPresenter_Factory.create(topicSearchPresenterMembersInjector);
    this.topicSearchActivityMembersInjector =
        TopicSearchActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, topicSearchPresenterProvider);
  }

  @Override
  public void inject(TopicSearchActivity topicSearchActivity) {
    // Hands the activity to the injector created with the SharedPreferences, Context and presenter
    // providers.
    topicSearchActivityMembersInjector.injectMembers(topicSearchActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TopicSearchComponent build() {
      // For example, builder().appComponent(app).build() works with a fresh MainModule. Omitting
      // appComponent throws an IllegalStateException naming AppComponent.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicSearchComponent(this);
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
