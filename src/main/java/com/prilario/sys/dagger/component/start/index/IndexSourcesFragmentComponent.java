/*
 * Dagger component that injects IndexSourcesFragment from MainModule's bindings plus what
 * AppComponent exposes, with MainScope bindings shared within one component instance.
 */
package com.prilario.sys.dagger.component.start.index;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.fragment.index.IndexSourcesFragment;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface IndexSourcesFragmentComponent{
    void inject(IndexSourcesFragment indexSourcesFragment);
}
