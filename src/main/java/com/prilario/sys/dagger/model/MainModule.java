/*
 * Dagger module binding seven service API types, each provider returning a new instance built with
 * its no-argument constructor. No scope annotation is present on the module or its methods, so
 * every injection point receives its own object rather than a shared one. Components that list
 * this module can inject any of these types without further setup.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.HuoDongServiceApi;
import com.prilario.sys.model.api.IndexServiceApi;
import com.prilario.sys.model.api.NewsServiceApi;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TaskServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.model.api.UserServiceApi;

import dagger.Provides;

@dagger.Module
public class MainModule {
    @Provides
    public IndexServiceApi provideIndexServiceApi(){
        return new IndexServiceApi();
    }
    @Provides
    public TopicServiceApi provideTopicServiceApi(){
        return  new TopicServiceApi();
    }
    @Provides
    public SourceServiceApi provideSourceServiceApi(){
        return new SourceServiceApi();
    }
    @Provides
    public HuoDongServiceApi provideHuoDongServiceApi(){
        return new HuoDongServiceApi();
    }
    @Provides
    public NewsServiceApi provideNewsServiceApi(){
        return new NewsServiceApi();
    }
    @Provides
    public TaskServiceApi provideTaskServiceApi(){
        return new TaskServiceApi();
    }
    @Provides
    public UserServiceApi provideUserServiceApi(){
        return new UserServiceApi();
    }

}
