/*
 * Declares the contract that DaggerSourcesXunDanComponent implements, with a single MainScope
 * inject method for SourcesXunDanActivity. Building it requires an AppComponent.
 */
package com.prilario.sys.dagger.component.sources;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.sources.SourcesXunDanActivity;

import dagger.Component;

@MainScope
@Component(
    dependencies = {AppComponent.class},
    modules = {MainModule.class}
)
public interface SourcesXunDanComponent {
    void inject(SourcesXunDanActivity sourcesXunDanActivity);
}
