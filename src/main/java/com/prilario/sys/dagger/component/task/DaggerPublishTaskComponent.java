/*
 * Fills a PublishTaskActivity's fields with SharedPreferences, a Context and a
 * PublishTaskPresenter. The Builder records a MainModule, using a new one when none is given, and
 * a required AppComponent. initialize makes two providers that query AppComponent on each request,
 * one for SharedPreferences and one for Context. It makes a MainModule-backed task service API
 * provider and injects that API into every presenter the presenter provider builds. The activity's
 * members injector takes all three providers, and inject applies it to the activity passed in.
 */
package com.prilario.sys.dagger.component.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.PublishTaskPresenter;
import com.prilario.sys.presenter.task.PublishTaskPresenter_Factory;
import com.prilario.sys.presenter.task.PublishTaskPresenter_MembersInjector;
import com.prilario.sys.view.activity.task.PublishTaskActivity;
import com.prilario.sys.view.activity.task.PublishTaskActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishTaskComponent implements PublishTaskComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<PublishTaskPresenter> publishTaskPresenterMembersInjector;

  private Provider<PublishTaskPresenter> publishTaskPresenterProvider;

  private MembersInjector<PublishTaskActivity> publishTaskActivityMembersInjector;

  /**
   * Reachable only from Builder.build, which has verified appComponent before initialize runs.
   */
  private DaggerPublishTaskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three input providers are assigned before the presenter injector, presenter provider and
   * activity injector that consume them. Each create call keeps the values it receives, so a later
   * assignment would leave null behind.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Takes the AppComponent from the builder once, when the provider is made.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Fetches SharedPreferences from AppComponent per call and raises NullPointerException
            // with this message if it is null.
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
            // Context is looked up on every get, with the same null check as SharedPreferences.
            return Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // Every presenter from the provider below receives the task service API from MainModule.
    this.publishTaskPresenterMembersInjector =
        PublishTaskPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.publishTaskPresenterProvider =
        PublishTaskPresenter_Factory.create(publishTaskPresenterMembersInjector);
    this.publishTaskActivityMembersInjector =
        PublishTaskActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, publishTaskPresenterProvider);
  }

  @Override
  public void inject(PublishTaskActivity publishTaskActivity) {
    // Supplies the activity's SharedPreferences, Context and presenter, each obtained from its
    // provider during this call.
    publishTaskActivityMembersInjector.injectMembers(publishTaskActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * mainModule is replaced by a new instance if absent. A null appComponent stops construction
     * with IllegalStateException, since both the Context and SharedPreferences providers depend on
     * it.
     */
    public PublishTaskComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishTaskComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null with NullPointerException; the default module applies only when this setter
      // is never called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here immediately, before build's own not-set check.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
