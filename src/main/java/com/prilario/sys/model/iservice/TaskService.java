/*
 * Declares the Retrofit endpoints for the task flow: type and home lists, paged listing and
 * search, detail and share, taking a task, and submitting results. It also covers the approval
 * calls, payment, the prepay lookup and publishing. The three submission methods share
 * v1/submission/ and differ only in encoding: form fields with a formula array, multipart with
 * formulas and images, or multipart with images only. A String[] sent as formula[] repeats that
 * field once per element, so {"a","b"} sends formula[] twice. The three dopay methods send
 * identical fields and differ only in the reply type they parse.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.task.SysMineTask;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.bean.task.SysTaskPublishData;
import com.prilario.sys.bean.task.SysTaskResult;
import com.prilario.sys.bean.task.SysTaskResultInfo;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.bean.task.SysTaskType;
import com.prilario.sys.bean.task.SysTaskYuFu;
import com.prilario.sys.bean.task.SysWxPayResult;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 接龙接口
 */
public interface TaskService {

    @POST("v1/Misstypes/")
    Flowable<BaseModel<List<SysTaskType>>>
    findTaskType();

    @FormUrlEncoded
    @POST("v1/misshome/")
    Flowable<BaseModel<List<SysTask>>>
    findIndexTask(@Field("categoryid") String cateid);

    /**
     * findPageTask and searchTask both post to v1/missionlist/, one sending catid and the other
     * title. Both take liststart before listrows, the reverse of findResultByTask and
     * findMinePubTask, so callers must follow each order.
     */
    @FormUrlEncoded
    @POST("v1/missionlist/")
    Flowable<BaseModel<SysPageData<List<SysTask>>>>
    findPageTask(@Field("catid") String catid,
                 @Field("liststart") int listStart,
                 @Field("listrows") int listrows);

    /**
     * Fetches one task by mid together with a status string.
     */
    @FormUrlEncoded
    @POST("v1/missionInfoq/")
    Flowable<BaseModel<SysTask>>
    getContent(@Field("mid") String mid,
               @Field("status") String status);

    @FormUrlEncoded
    @POST("v1/missshare/")
    Flowable<BaseModel<SysTaskShare>>
    share(@Field("mid") String mid);

    /**
     * Pages through results tied to the given number field.
     */
    @FormUrlEncoded
    @POST("v1/missdownled/")
    Flowable<BaseModel<SysPageData<List<SysTaskResult>>>>
    findResultByTask(@Field("listrows") int listrow,
                     @Field("liststart") int liststart,
                     @Field("number") String number);

    //搜索
    @FormUrlEncoded
    @POST("v1/missionlist/")
    Flowable<BaseModel<SysPageData<List<SysTask>>>>
    searchTask(@Field("title") String search,
               @Field("liststart") int listStart,
               @Field("listrows") int listrows);

    //领取
    @FormUrlEncoded
    @POST("v1/ledmission/")
    Flowable<BaseModel<SysTaskResult>>
    lingQuTask(@Field("usertel") String tel,
               @Field("userid") String userid,
               @Field("missionid") String missionid,
               @Field("missionnumber") String missionnumber);

    //判断是否有公式
    @FormUrlEncoded
    @POST("v1/examineformula/")
    Flowable<BaseModel<String>>
    shenhepeifang(@FieldMap Map<String, String> map);

    //提交公式
    @FormUrlEncoded
    @POST("v1/submission/")
    Flowable<BaseModel<String>> postTaskResultPf(@FieldMap Map<String, String> map,
                                                 @Field("formula[]") String[] pf);

    //提交公式有图片拍照
    @POST("v1/submission/")
    @Multipart
    Flowable<BaseModel<String>> postTaskResult(@PartMap Map<String, RequestBody> map, @Part("formula[]") String[] pf,
                                               @Part List<MultipartBody.Part> image);

    //提交图片无公式
    @POST("v1/submission/")
    @Multipart
    Flowable<BaseModel<String>> postTaskResultNull(@PartMap Map<String, RequestBody> mapAll,
                                                   @Part List<MultipartBody.Part> images);

    //我的接龙
    @FormUrlEncoded
    @POST("v1/taska/")
    Flowable<BaseModel<SysPageData<List<SysMineTask>>>>
    findMyLingQuTask(@Field("utel") String utel,
                     @Field("status") String status,
                     @Field("listrows") int listrows,
                     @Field("page") int page);

    /**
     * The phone number goes under tel here, while findMyLingQuTask uses utel and pages with a page
     * field instead of liststart.
     */
    @FormUrlEncoded
    @POST("v1/myselfsend/")
    Flowable<BaseModel<SysPageData<List<SysTask>>>>
    findMinePubTask(@Field("listrows") int listrows,
                    @Field("liststart") int liststart,
                    @Field("status") String status,
                    @Field("tel") String tel);

    //确定支付
    @FormUrlEncoded
    @POST("v1/dopay/")
    Flowable<BaseModel<String>>
    toAliPay(@Field("number") String number,
             @Field("moneys") String moneys,
             @Field("paytype") String paytype);


    //确定支付
    @FormUrlEncoded
    @POST("v1/dopay/")
    Flowable<BaseModel<String>>
    toYue(@Field("number") String number,
          @Field("moneys") String moneys,
          @Field("paytype") String paytype);

    //确定支付
    @FormUrlEncoded
    @POST("v1/dopay/")
    Flowable<BaseModel<SysWxPayResult>>
    toWxPay(@Field("number") String number,
            @Field("moneys") String moneys,
            @Field("paytype") String paytype);

    //同意审批
    @FormUrlEncoded
    @POST("v1/suremiss/")
    Flowable<BaseModel<String>>
    agree(@Field("lid") String lid);

    //不同意审批
    @FormUrlEncoded
    @POST("v1/surenomiss/")
    Flowable<BaseModel<String>>
    unAgree(@Field("lid") String lid);

    //悬赏结果
    @FormUrlEncoded
    @POST("v1/missionledinfo/")
    Flowable<BaseModel<SysTaskResultInfo>>
    getChengGuo(@Field("lid") String lid);

    //预付款系数
    @FormUrlEncoded
    @POST("v1/Missgetprepay/")
    Flowable<BaseModel<SysTaskYuFu>> getYuFu(@Field("total_amount") String total_amount);


    @FormUrlEncoded
    @POST("v1/missaddyf/")
    Flowable<BaseModel<SysTaskPublishData>> publishTask(@FieldMap Map<String, Object> map);

    //再来一个
    @FormUrlEncoded
    @POST("v1/missagain/")
    Flowable<BaseModel<String>> againPub(@Field("mid") String id);
}
