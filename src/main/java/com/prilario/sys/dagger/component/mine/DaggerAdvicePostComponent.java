package com.prilario.sys.dagger.component.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.mine.AdvicePostPresenter;
import com.prilario.sys.presenter.mine.AdvicePostPresenter_Factory;
import com.prilario.sys.presenter.mine.AdvicePostPresenter_MembersInjector;
import com.prilario.sys.view.activity.mine.AdvicePostActivity;
import com.prilario.sys.view.activity.mine.AdvicePostActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AdvicePostComponent and injects an AdvicePostActivity with SharedPreferences, a
 * Context and an AdvicePostPresenter. The Builder supplies a MainModule, created by default when
 * none is set, and an AppComponent that build() requires. initialize wires the providers in
 * dependency order. First come the two backed by the AppComponent, then a UserServiceApi from the
 * MainModule and the presenter's members injector and factory. Last is the activity injector,
 * which takes all three.
 */
public final class DaggerAdvicePostComponent implements AdvicePostComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<AdvicePostPresenter> advicePostPresenterMembersInjector;

  private Provider<AdvicePostPresenter> advicePostPresenterProvider;

  private MembersInjector<AdvicePostActivity> advicePostActivityMembersInjector;

  private DaggerAdvicePostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // get() forwards to the AppComponent each time, with no caching here, and turns a null answer
    // into a NullPointerException with the message below.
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
    // Reads builder.mainModule. build() has already filled it with a default if it was left unset,
    // so it is not null here.
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.advicePostPresenterMembersInjector =
        AdvicePostPresenter_MembersInjector.create(provideUserServiceApiProvider);
    // The factory wraps the members injector assigned just above; reordering these lines would
    // hand it a null field.
    this.advicePostPresenterProvider =
        AdvicePostPresenter_Factory.create(advicePostPresenterMembersInjector);
    this.advicePostActivityMembersInjector =
        AdvicePostActivity_MembersInjector.create(
            getSharedPreferencesProvider, contextProvider, advicePostPresenterProvider);
  }

  @Override
  public void inject(AdvicePostActivity mainActivity) {
    // The parameter is named mainActivity, but it is the AdvicePostActivity whose fields are set.
    advicePostActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public AdvicePostComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // AppComponent has no fallback: if it is left unset, build() throws an IllegalStateException
      // naming its class.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvicePostComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull refuses a null at once, so a set AppComponent is never null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
