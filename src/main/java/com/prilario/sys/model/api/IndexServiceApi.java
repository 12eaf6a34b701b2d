/*
 * Exposes the banner list endpoint as a Flowable that subscribes on the IO scheduler; the service
 * proxy is created from the base class's Retrofit each time an instance is built.
 */
package com.prilario.sys.model.api;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.start.SysBanner;
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.IndexService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IndexServiceApi extends BaseApi {
    IndexService indexService=getRetrofit().create(IndexService.class);

    public Flowable<BaseModel<List<SysBanner>>> getBanner() {
        return indexService.getBanner().subscribeOn(Schedulers.io());
    }



}
