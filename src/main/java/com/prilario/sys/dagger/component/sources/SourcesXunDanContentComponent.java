/*
 * Declares the contract that DaggerSourcesXunDanContentComponent implements. Its inject method
 * takes a SourceXunDanContentActivity, spelled without the s, and building it requires an
 * AppComponent.
 */
package com.prilario.sys.dagger.component.sources;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.sources.SourceXunDanContentActivity;

import dagger.Component;

@MainScope
@Component(
        dependencies = {AppComponent.class},
        modules = {MainModule.class}
)
public interface SourcesXunDanContentComponent {
    void inject(SourceXunDanContentActivity sourcesXunDanContentActivity);
}
