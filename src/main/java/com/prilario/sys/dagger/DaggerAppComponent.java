/*
 * Builds the app-wide component out of one AppModule and serves Context and SharedPreferences from
 * it. Both bindings sit behind DoubleCheck, so each is made on the first get and the same object
 * is returned after that. The builder refuses to build without a module.
 */
package com.prilario.sys.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import com.prilario.sys.dagger.model.AppModule;
import com.prilario.sys.dagger.model.AppModule_ProvideContextFactory;
import com.prilario.sys.dagger.model.AppModule_ProvideSharedPreferencesFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every context() call returns one shared instance.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // There is no default here, unlike components whose module has a no-argument constructor;
      // the caller must pass one in.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException at once, not later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
