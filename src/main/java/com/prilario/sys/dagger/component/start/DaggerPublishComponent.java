/*
 * Wires a PublishFragment with SharedPreferences from the parent AppComponent and a
 * PublishPresenter built around a UserServiceApi from MainModule. The Builder requires an
 * AppComponent and accepts an optional MainModule, and build() creates the component, whose
 * constructor runs initialize() once. inject() applies the resulting fragment injector, and no
 * Context provider is wired in this component.
 */
package com.prilario.sys.dagger.component.start;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideUserServiceApiFactory;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.start.PublishPresenter;
import com.prilario.sys.presenter.start.PublishPresenter_Factory;
import com.prilario.sys.presenter.start.PublishPresenter_MembersInjector;
import com.prilario.sys.view.fragment.start.PublishFragment;
import com.prilario.sys.view.fragment.start.PublishFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishComponent implements PublishComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<UserServiceApi> provideUserServiceApiProvider;

  private MembersInjector<PublishPresenter> publishPresenterMembersInjector;

  private Provider<PublishPresenter> publishPresenterProvider;

  private MembersInjector<PublishFragment> publishFragmentMembersInjector;

  private DaggerPublishComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order, service, presenter injector, presenter provider, then
   * fragment injector, so none receives a null argument.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Copied from the builder when this anonymous factory is created inside initialize().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // A null from AppComponent throws a NullPointerException with this message instead of
            // being injected.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserServiceApiProvider =
        MainModule_ProvideUserServiceApiFactory.create(builder.mainModule);
    this.publishPresenterMembersInjector =
        PublishPresenter_MembersInjector.create(provideUserServiceApiProvider);
    this.publishPresenterProvider =
        PublishPresenter_Factory.create(publishPresenterMembersInjector);
    // The fragment injector takes preferences then presenter; their types differ, so a swap will
    // not compile.
    this.publishFragmentMembersInjector =
        PublishFragment_MembersInjector.create(
            getSharedPreferencesProvider, publishPresenterProvider);
  }

  @Override
  public void inject(PublishFragment publishFragment) {
    // Fills the fragment's SharedPreferences and PublishPresenter members.
    publishFragmentMembersInjector.injectMembers(publishFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    public PublishComponent build() {
      // Leaving out mainModule(...) is allowed; a new MainModule takes its place.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Missing AppComponent ends the build with an IllegalStateException naming the type.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null input is refused with a NullPointerException at this point.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
