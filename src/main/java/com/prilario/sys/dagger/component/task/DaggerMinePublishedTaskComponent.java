/*
 * Equips a MinePublishedTaskFragment with SharedPreferences and a MinePublishedTaskPresenter. The
 * Builder collects an optional MainModule, which defaults to a new instance, and a mandatory
 * AppComponent. initialize sets up a SharedPreferences provider backed by AppComponent and a task
 * service API provider backed by MainModule. It feeds the API into the presenter's members
 * injector and wraps that in the presenter provider. The fragment's injector takes
 * SharedPreferences and the presenter, and inject runs it on the fragment passed in.
 */
package com.prilario.sys.dagger.component.task;

import android.content.SharedPreferences;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.model.MainModule_ProvideTaskServiceApiFactory;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.presenter.task.MinePublishedTaskPresenter;
import com.prilario.sys.presenter.task.MinePublishedTaskPresenter_Factory;
import com.prilario.sys.presenter.task.MinePublishedTaskPresenter_MembersInjector;
import com.prilario.sys.view.fragment.task.MinePublishedTaskFragment;
import com.prilario.sys.view.fragment.task.MinePublishedTaskFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMinePublishedTaskComponent implements MinePublishedTaskComponent {
  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TaskServiceApi> provideTaskServiceApiProvider;

  private MembersInjector<MinePublishedTaskPresenter> minePublishedTaskPresenterMembersInjector;

  private Provider<MinePublishedTaskPresenter> minePublishedTaskPresenterProvider;

  private MembersInjector<MinePublishedTaskFragment> minePublishedTaskFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after it has made sure both builder fields are set.
   */
  private DaggerMinePublishedTaskComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows dependencies: the task API, then the presenter injector, then the presenter
   * provider, and last the fragment injector. Each create call takes the field values already
   * assigned, so reordering would pass null.
   */
  private void initialize(final Builder builder) {
    this.getSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captures the builder's AppComponent when this anonymous provider is created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPreferences get() {
            // Queries AppComponent on each get; a null answer becomes NullPointerException with
            // this message.
            return Preconditions.checkNotNull(
                appComponent.getSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideTaskServiceApiProvider =
        MainModule_ProvideTaskServiceApiFactory.create(builder.mainModule);
    // Each presenter produced below gets the task service API from this MainModule-backed
    // provider.
    this.minePublishedTaskPresenterMembersInjector =
        MinePublishedTaskPresenter_MembersInjector.create(provideTaskServiceApiProvider);
    this.minePublishedTaskPresenterProvider =
        MinePublishedTaskPresenter_Factory.create(minePublishedTaskPresenterMembersInjector);
    this.minePublishedTaskFragmentMembersInjector =
        MinePublishedTaskFragment_MembersInjector.create(
            getSharedPreferencesProvider, minePublishedTaskPresenterProvider);
  }

  @Override
  public void inject(MinePublishedTaskFragment minePublishedTaskFragment) {
    // Injects SharedPreferences and a presenter into the fragment, obtaining both from their
    // providers during this call.
    minePublishedTaskFragmentMembersInjector.injectMembers(minePublishedTaskFragment);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Creates a MainModule when none was set, then fails with IllegalStateException if
     * appComponent is still null.
     */
    public MinePublishedTaskComponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.prilario.sys.dagger.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMinePublishedTaskComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is refused with NullPointerException, so passing null does not select the default
      // module.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
