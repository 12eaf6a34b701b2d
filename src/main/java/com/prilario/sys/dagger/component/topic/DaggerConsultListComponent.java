/*
 * Assembles what a HangYeZiXunListFragment needs to be injected. Builder collects an AppComponent
 * and a MainModule, and build() checks them before constructing the component. initialize() wires
 * a SharedPreferences provider backed by the AppComponent, plus TopicServiceApi and NewsServiceApi
 * providers taken from the module. The two API providers go into the ConsultListPresenter's
 * members injector, on which the presenter factory is built. inject() passes the fragment to an
 * injector holding the SharedPreferences and presenter providers.
 */
package com.prilario.sys.dagger.component.topic;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideNewsServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.topic.ConsultListPresenter;
import com.prilario.sys.presenter.topic.ConsultListPresenter_Factory;
import com.prilario.sys.presenter.topic.ConsultListPresenter_MembersInjector;
import com.prilario.sys.view.fragment.topic.HangYeZiXunListFragment;
import com.prilario.sys.view.fragment.topic.HangYeZiXunListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConsultListComponent implements ConsultListComponent {
  /**
   * Asks the AppComponent for SharedPreferences on every get(); nothing in this class caches the
   * result.
   */
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private Provider<NewsServiceApi> provideNewsServiceApiProvider;

  private MembersInjector<ConsultListPresenter> consultListPresenterMembersInjector;

  private Provider<ConsultListPresenter> consultListPresenterProvider;

  private MembersInjector<HangYeZiXunListFragment> hangYeZiXunListFragmentMembersInjector;

  private DaggerConsultListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the field values as they stand at that moment. Both API providers
   * must be assigned before the presenter injector, and that before the presenter factory.
   * Reordering would wire in a null provider.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured during wiring. build() guarantees this AppComponent reference is not null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // If the AppComponent returns null, this throws a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    this.provideNewsServiceApiProvider =
        MainModule_ProvideNewsServiceApiFactory.create(builder.mainModule);
    // The presenter injector takes the topic-service provider first and the news-service provider
    // second.
    this.consultListPresenterMembersInjector =
        ConsultListPresenter_MembersInjector.create(
            provideTopicServiceApiProvider, provideNewsServiceApiProvider);
    this.consultListPresenterProvider =
        ConsultListPresenter_Factory.create(consultListPresenterMembersInjector);
    // The fragment injector receives SharedPreferences and presenter providers, in that order.
    this.hangYeZiXunListFragmentMembersInjector =
        HangYeZiXunListFragment_MembersInjector.create(
            getSharedPreferencesProvider, consultListPresenterProvider);
  }

  @Override
  public void inject(HangYeZiXunListFragment hangYeZiXunListFragment) {
    hangYeZiXunListFragmentMembersInjector.injectMembers(hangYeZiXunListFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each call returns a new component. Repeated calls reuse the MainModule stored on this
     * builder.
     */
    public ConsultListComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // For example, calling build() before appComponent(...) throws IllegalStateException with
      // "com.prilario.sys.dagger.AppComponent must be set".
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConsultListComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with a NullPointerException. The default MainModule is used only when this
      // method is never called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
