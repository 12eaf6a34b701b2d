/*
 * Singleton Dagger component built from AppModule that exposes the app Context and
 * SharedPreferences to the components that depend on it.
 */
package com.prilario.sys.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilario.sys.dagger.model.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    Context context();

    SharedPreferences getSharedPreferences();

}
