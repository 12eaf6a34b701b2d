/*
 * Wraps the news endpoints so each returns an RxJava Flowable whose subscription, and so the
 * network request, runs on the IO scheduler. Listing and detail calls return SysConsult data,
 * while the single-id calls return either a string response model or a share model. Every argument
 * goes to the service unchanged, and the proxy is created once per instance from the base class's
 * Retrofit.
 */
package com.prilario.sys.model.api;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.NewsService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewsServiceApi extends BaseApi {
    /**
     * Holds the NewsService proxy, whatever the field's name suggests, and is created once per
     * instance in the initializer.
     */
    private NewsService sourcesService= getRetrofit().create(NewsService.class);


    public Flowable<BaseModel<List<SysConsult>>> findIndexHangYe() {
        return sourcesService.indexHangYe().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysConsult>>>> findPageNews(int page, int pageSize) {
        return sourcesService.findPageNews(page,pageSize).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<SysConsult>> newsContent(String id) {
        return sourcesService.newsContent(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> newsGood(String id) {
        return sourcesService.newsGood(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> newsRead(String id) {
        return sourcesService.newsRead(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysConsultShare>>  newsShare(String id) {
        return sourcesService.newsShare(id).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<String>>  newsZhuanFa(String id) {
        return sourcesService.newsZhuanFa(id).subscribeOn(Schedulers.io());
    }

}
