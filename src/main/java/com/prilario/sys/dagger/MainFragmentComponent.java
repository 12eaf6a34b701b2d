/*
 * MainScope Dagger component that depends on AppComponent, takes its bindings from
 * MainFragmentModule and injects a MainFragment's fields.
 */
package com.prilario.sys.dagger;

import com.prilario.sys.dagger.model.MainFragmentModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.fragment.MainFragment;

import dagger.Component;

@MainScope
@Component(dependencies = AppComponent.class, modules = MainFragmentModule.class)
public interface MainFragmentComponent {

    void inject(MainFragment mainFragment);
}
