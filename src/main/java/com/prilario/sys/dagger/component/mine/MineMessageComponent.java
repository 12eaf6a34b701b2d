/*
 * Declares injection into MineMessageActivity, with services taken from AppComponent and
 * MainModule.
 */
package com.prilario.sys.dagger.component.mine;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.mine.MineMessageActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface MineMessageComponent {
    // Supplies the activity's injected members from this component's bindings.
    void inject(MineMessageActivity mineMessageActivity);
}
