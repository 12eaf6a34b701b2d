package com.prilario.sys.dagger.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.common.Constant;

import javax.inject.Singleton;

import dagger.Provides;

/**
 * App-wide bindings: the application Context and the user store, the same SharedPreferences
 * (Constant.USER_PREFS) that CustomIntercepter reads the token from.
 */
@dagger.Module
public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        return context.getSharedPreferences(Constant.USER_PREFS, Context.MODE_PRIVATE);
    }
}
