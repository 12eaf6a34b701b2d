/*
 * MainScope Dagger component that depends on AppComponent, uses MainModule's bindings and injects
 * an AdvicePostActivity, passed under the parameter name mainActivity.
 */
package com.prilario.sys.dagger.component.mine;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.mine.AdvicePostActivity;

import dagger.Component;

@MainScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface AdvicePostComponent {

    void inject(AdvicePostActivity mainActivity);
}
