/*
 * Wraps the activity endpoints of a Retrofit service so that each call returns an RxJava Flowable
 * already set to subscribe on the IO scheduler, which means the request runs there. Callers pick
 * their own observing thread. Dependency injection builds an instance through the annotated
 * constructor, and the service proxy is created from the base class's Retrofit at that moment.
 */
package com.prilario.sys.model.api;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.HuoDongService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HuoDongServiceApi extends BaseApi {

     /**
      * Set in the field initializer, so each new instance asks getRetrofit() for its own proxy,
      * and it does so only after the BaseApi constructor has finished.
      */
     HuoDongService huoDongService = getRetrofit().create(HuoDongService.class);

    @Inject
    public HuoDongServiceApi() {
    }


    public Flowable<BaseModel<String>> baoming(Map<String,Object> map) {//活动报名
        return huoDongService.baoming(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysActivity>>>> findList(int page, int pageSize) {//分页查询活动列表
        return huoDongService.findList(page, pageSize).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<SysActivity>> getContent(String id) {
        return huoDongService.getContent(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysActivity>>>> mineHuoDong(String userId,int page, int pageSize) {//我报名的活动
        return huoDongService.mineHuoDong(userId,page, pageSize).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysConsultShare>> share(String id) {//活动分享
        return huoDongService.share(id).subscribeOn(Schedulers.io());
    }





}
