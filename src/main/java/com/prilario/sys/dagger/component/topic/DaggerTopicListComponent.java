/*
 * Supplies TopicListFragment with its dependencies through Dagger. The Builder gathers an
 * AppComponent and an optional MainModule. initialize() passes the topic service API from
 * MainModule into the presenter's members injector, wraps that injector in a presenter provider,
 * and gives the fragment injector that provider plus a SharedPreferences provider backed by the
 * AppComponent. inject() runs the fragment injector.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.TopicListPresenter;
import com.prilario.sys.presenter.topic.TopicListPresenter_Factory;
import com.prilario.sys.presenter.topic.TopicListPresenter_MembersInjector;
import com.prilario.sys.view.fragment.topic.TopicListFragment;
import com.prilario.sys.view.fragment.topic.TopicListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTopicListComponent implements TopicListComponent {
  /**
   * SharedPreferences is the only value drawn from the AppComponent here, because the fragment
   * injector takes no Context provider.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<TopicListPresenter> topicListPresenterMembersInjector;

  private Provider<TopicListPresenter> topicListPresenterProvider;

  private MembersInjector<TopicListFragment> topicListFragmentMembersInjector;

  private DaggerTopicListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get() calls the AppComponent again. A null result is turned into a NullPointerException
    // instead of being injected.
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
    // Order matters here because each create() receives the field's current value. The service
    // provider comes first, then the members injector, then the presenter provider.
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.topicListPresenterMembersInjector =
        TopicListPresenter_MembersInjector.create(provideTopicServiceApiProvider);
    this.topicListPresenterProvider =
        TopicListPresenter_Factory.create(topicListPresenterMembersInjector);
    this.topicListFragmentMembersInjector =
        TopicListFragment_MembersInjector.create(
            getSharedPreferencesProvider, topicListPresenterProvider);
  }

  @Override
  public void inject(TopicListFragment topicListFragment) {
    topicListFragmentMembersInjector.injectMembers(topicListFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public TopicListComponent build() {
      // An unset MainModule gets a default instance, but an unset AppComponent makes build() throw
      // an IllegalStateException.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopicListComponent(this);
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
