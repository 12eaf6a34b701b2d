/*
 * A MainScope Dagger component built on AppComponent and MainModule. Its one inject method fills
 * the members of a MineXunDanSourcesFragment.
 */
package com.prilario.sys.dagger.component.sources;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.fragment.sources.MineXunDanSourcesFragment;

import dagger.Component;

@MainScope
@Component(
    dependencies = AppComponent.class,
    modules = {MainModule.class}
)
public interface MineXunDanComponent {
    void inject(MineXunDanSourcesFragment mineSourcesFragment);
}
