/*
 * Connects TopicContentActivity to its dependencies with Dagger. The Builder collects an
 * AppComponent and a MainModule. initialize() creates the topic service API provider from
 * MainModule, feeds it to the presenter's members injector, wraps that injector in a presenter
 * provider, and builds the activity injector from that provider and from SharedPreferences and
 * Context providers reading the AppComponent. inject() applies the result to an activity.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.TopicContentPresenter;
import com.prilario.sys.presenter.topic.TopicContentPresenter_Factory;
import com.prilario.sys.presenter.topic.TopicContentPresenter_MembersInjector;
import com.prilario.sys.view.activity.topic.TopicContentActivity;
import com.prilario.sys.view.activity.topic.TopicContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTopicContentComponent implements TopicContentComponent {
  /**
   * Set once in initialize() and never reassigned. None of these providers is wrapped in a caching
   * provider in this class.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<TopicContentPresenter> topicContentPresenterMembersInjector;

  private Provider<TopicContentPresenter> topicContentPresenterProvider;

  private MembersInjector<TopicContentActivity> topicContentActivityMembersInjector;

  private DaggerTopicContentComponent(Builder builder) {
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
    // Asks the captured AppComponent for its Context on each get(). A null result becomes a
    // NullPointerException with the message below.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Each assignment passes the field set just above it to create(). Moving one later would hand
    // null to the next step of the chain.
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.topicContentPresenterMembersInjector =
        TopicContentPresenter_MembersInjector.create(provideTopicServiceApiProvider);
    this.topicContentPresenterProvider =
        TopicContentPresenter_Factory.create(topicContentPresenterMembersInjector);
    this.topicContentActivityMembersInjector =
        TopicContentActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, topicContentPresenterProvider);
  }

  @Override
  public void inject(TopicContentActivity topicContentActivity) {
    topicContentActivityMembersInjector.injectMembers(topicContentActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TopicContentComponent build() {
      // Supplying a MainModule is optional because a default one is created here. Omitting
      // appComponent makes build() throw an IllegalStateException.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicContentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Fails fast with a NullPointerException on null. Only the last value set before build() is
      // used.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
