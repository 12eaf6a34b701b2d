/*
 * MainScope Dagger component that depends on AppComponent, adds MainModule's bindings and injects
 * a MainActivity's fields.
 */
package com.prilario.sys.dagger;

import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.MainActivity;

import dagger.Component;

@MainScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {

    void inject(MainActivity mainActivity);
}
