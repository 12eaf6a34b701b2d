/*
 * Dagger component in MainScope that depends on AppComponent and fills a BaseFragment's injected
 * fields.
 */
package com.prilario.sys.dagger;

import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.fragment.BaseFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class)
@MainScope
public interface BaseFragmentComponent {

    void inject(BaseFragment baseFragment);
}
