/*
 * Declares Retrofit endpoints for news items: detail, read, like, forward and share calls keyed by
 * one id, a paged list, and a home list.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysConsult;
import com.prilario.sys.bean.topic.SysConsultShare;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsService {

    //资讯详情
    @FormUrlEncoded
    @POST("v1/newsinf/")
    Flowable<BaseModel<SysConsult>> newsContent(@Field("id") String id);

    //资讯已读
    @FormUrlEncoded
    @POST("v1/newsyd/")
    Flowable<BaseModel<String>> newsRead(@Field("id") String id);

    //资讯点赞
    @FormUrlEncoded
    @POST("v1/newsdz/")
    Flowable<BaseModel<String>> newsGood(@Field("id") String id);

    //资讯转发
    @FormUrlEncoded
    @POST("v1/newszf/")
    Flowable<BaseModel<String>> newsZhuanFa(@Field("id") String id);


    //资讯分享
    @FormUrlEncoded
    @POST("v1/newsshare/")
    Flowable<BaseModel<SysConsultShare>> newsShare(@Field("nid") String nid);

    //资讯列表
    @FormUrlEncoded
    @POST("v1/newslist/")
    Flowable<BaseModel<SysPageData<List<SysConsult>>>> findPageNews(
            @Field("listrows") int listrows,
            @Field("liststart") int liststart);

    //首页热点推荐
    @POST("v1/newshom/")
    Flowable<BaseModel<List<SysConsult>>> indexHangYe();

}
