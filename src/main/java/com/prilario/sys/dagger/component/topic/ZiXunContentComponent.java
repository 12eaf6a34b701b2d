/*
 * Dagger component in MainScope that injects a ZiXunContentActivity, drawing on AppComponent and
 * MainModule; building it requires an AppComponent.
 */
package com.prilario.sys.dagger.component.topic;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.topic.ZiXunContentActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface ZiXunContentComponent{
    void inject(ZiXunContentActivity ziXunContentActivity);
}
