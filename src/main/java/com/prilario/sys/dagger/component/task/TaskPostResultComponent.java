/*
 * Declares a MainScope component that depends on AppComponent, uses MainModule, and injects a
 * TaskPostResultActivity. DaggerTaskPostResultComponent implements it.
 */
package com.prilario.sys.dagger.component.task;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.task.TaskPostResultActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface TaskPostResultComponent{
    void inject(TaskPostResultActivity taskPostResultActivity);
}
