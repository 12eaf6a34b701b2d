/*
 * Declares the MainScope Dagger component that injects an AppStartActivity from AppComponent's
 * exposed objects and MainModule's providers, implemented by DaggerAppStartComponent.
 */
package com.prilario.sys.dagger.component.start;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.start.AppStartActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface AppStartComponent{
    void inject(AppStartActivity appStartActivity);
}
