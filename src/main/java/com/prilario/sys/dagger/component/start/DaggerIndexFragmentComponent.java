/*
 * Assembles an IndexFragment's dependencies. SharedPreferences come from the parent AppComponent,
 * and an IndexPresenter is built around five services from MainModule: index, news, task, source
 * and topic APIs. The Builder takes the required AppComponent and an optional MainModule, build()
 * checks them, and the constructor runs initialize() once to link the chain. inject() then fills
 * the fragment through that chain.
 */
package com.prilario.sys.dagger.component.start;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideIndexServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideNewsServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideSourceServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.dagger.model.MainModule_ProvideTopicServiceApiFactory;
import com.prilario.sys.model.api.IndexServiceApi;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.presenter.start.IndexPresenter;
import com.prilario.sys.presenter.start.IndexPresenter_Factory;
import com.prilario.sys.presenter.start.IndexPresenter_MembersInjector;
import com.prilario.sys.view.fragment.start.IndexFragment;
import com.prilario.sys.view.fragment.start.IndexFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIndexFragmentComponent implements IndexFragmentComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  /**
   * This and the four providers below it all come from the same MainModule instance taken from the
   * builder.
   */
  private Provider<IndexServiceApi> provideIndexServiceApiProvider;

  private Provider<NewsServiceApi> provideNewsServiceApiProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private Provider<SourceServiceApi> provideSourceServiceApiProvider;

  private Provider<TopicServiceApi> provideTopicServiceApiProvider;

  private MembersInjector<IndexPresenter> indexPresenterMembersInjector;

  private Provider<IndexPresenter> indexPresenterProvider;

  private MembersInjector<IndexFragment> indexFragmentMembersInjector;

  private DaggerIndexFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: all five service providers must be assigned before
   * indexPresenterMembersInjector is created, and that injector before indexPresenterProvider.
   * Otherwise a null would be captured.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured from the builder when this factory is created, so later builder changes are
          // not seen.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from AppComponent is rejected with a NullPointerException carrying this
            // message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Passing builder.mainModule means a custom module given to mainModule(...) controls all five
    // services; with no module set, build() supplies a default one.
    this.provideIndexServiceApiProvider =
        MainModule_ProvideIndexServiceApiFactory.create(builder.mainModule);
    this.provideNewsServiceApiProvider =
        MainModule_ProvideNewsServiceApiFactory.create(builder.mainModule);
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    this.provideSourceServiceApiProvider =
        MainModule_ProvideSourceServiceApiFactory.create(builder.mainModule);
    this.provideTopicServiceApiProvider =
        MainModule_ProvideTopicServiceApiFactory.create(builder.mainModule);
    // Arguments follow the order index, news, task, source, topic. Each is a Provider of a
    // different type, so swapping two fails to compile instead of injecting the wrong service.
    this.indexPresenterMembersInjector =
        IndexPresenter_MembersInjector.create(
            provideIndexServiceApiProvider,
            provideNewsServiceApiProvider,
            provideTaskServiceApiProvider,
            provideSourceServiceApiProvider,
            provideTopicServiceApiProvider);
    this.indexPresenterProvider = IndexPresenter_Factory.create(indexPresenterMembersInjector);
    // The fragment injector needs only preferences and the presenter; no Context is wired here.
    this.indexFragmentMembersInjector =
        IndexFragment_MembersInjector.create(getSharedPreferencesProvider, indexPresenterProvider);
  }

  @Override
  public void inject(IndexFragment indexFragment) {
    // Injects the fragment's SharedPreferences and IndexPresenter, the presenter having its five
    // service fields filled.
    indexFragmentMembersInjector.injectMembers(indexFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public IndexFragmentComponent build() {
      // A missing MainModule is replaced by a new instance.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Without an AppComponent there is nothing to read preferences from, so build() throws
      // IllegalStateException naming the type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexFragmentComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Fails at once with a NullPointerException on null input.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
