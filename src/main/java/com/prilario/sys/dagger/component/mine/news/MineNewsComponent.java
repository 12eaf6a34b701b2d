/*
 * Declares a MainScope component, backed by AppComponent and MainModule, whose single inject
 * method fills in the members of a MineNewsActivity.
 */
package com.prilario.sys.dagger.component.mine.news;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.mine.message.MineNewsActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface MineNewsComponent{
    void inject(MineNewsActivity mineNewsActivity);
}
