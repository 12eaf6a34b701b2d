/*
 * Declares injection into MineFriendsFragment, drawing on AppComponent and on MainModule bindings.
 */
package com.prilario.sys.dagger.component.mine;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.fragment.mine.MineFriendsFragment;

import dagger.Component;

/**
 * Because AppComponent is listed as a dependency, an instance of it has to be supplied when
 * building.
 */
@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface MineFriendsComponent {
    void inject(MineFriendsFragment mineFriendsFragment);
}
