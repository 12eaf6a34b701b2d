/*
 * Declares Retrofit endpoints for activity lists, content, sharing and related calls, each a POST
 * returning a Flowable. Paged calls take listrows and liststart.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.start.SysActivity;
import com.prilario.sys.bean.topic.SysConsultShare;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HuoDongService {

    //活动列表
    @FormUrlEncoded
    @POST("v1/activelist/")
    Flowable<BaseModel<SysPageData<List<SysActivity>>>>
    findList(@Field("listrows") int listrows,
             @Field("liststart") int liststart);

    //获取活动内容
    @FormUrlEncoded
    @POST("v1/activeinfo/")
    Flowable<BaseModel<SysActivity>>
    getContent(@Field("aid") String aid);

    //活动分享
    @FormUrlEncoded
    @POST("v1/activeshare/")
    Flowable<BaseModel<SysConsultShare>>
    share(@Field("aid") String aid);

    @POST("v1/activetj/")
    Flowable<BaseModel<List<SysActivity>>> indexHuoDong();

    /**
     * The phone number goes out under the field name utrl, with the same paging pair as findList.
     */
    @FormUrlEncoded
    @POST("v1/actives/")
    Flowable<BaseModel<SysPageData<List<SysActivity>>>> mineHuoDong(@Field("utrl") String tel,
                                                                    @Field("listrows") int listrows,
                                                                    @Field("liststart") int liststart);

    @FormUrlEncoded
    @POST("v1/activebm/")
    Flowable<BaseModel<String>> baoming(@FieldMap Map<String,Object> map);
}
