/*
 * MainScope Dagger component that depends on AppComponent, uses MainModule's bindings and injects
 * a WXEntryActivity's fields.
 */
package com.prilario.sys.dagger.component;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.wxapi.WXEntryActivity;

import dagger.Component;

@MainScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface WXEntryComponent {

    void inject(WXEntryActivity wxEntryActivity);
}
