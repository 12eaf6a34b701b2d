/*
 * Dagger component in MainScope that depends on AppComponent and injects a BaseActivity.
 */
package com.prilario.sys.dagger;

import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.BaseActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
@MainScope
public interface BaseComponent {

    void inject(BaseActivity baseActivity);
}
