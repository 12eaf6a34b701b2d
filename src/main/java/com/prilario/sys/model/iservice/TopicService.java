/*
 * Declares the topic endpoints as a Retrofit interface. Each method is a POST under v1/, and
 * Retrofit builds the request from the annotations and returns a Flowable that emits the parsed
 * reply. Form methods send url-encoded fields, while publish and editPublish send multipart text
 * and file parts. Every reply except those of zhuanfa and view is wrapped in BaseModel. No state
 * is kept, so calls may come in any order.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.bean.topic.SysTopicComment;
import com.prilario.sys.bean.topic.SysTopicContent;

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

public interface TopicService {
    @FormUrlEncoded
    @POST("v1/topicinfo/")
    Flowable<BaseModel<SysTopicContent>> getContent(@Field("pid") String requestBody);

    @POST("v1/topictj/")
    Flowable<BaseModel<List<SysTopic>>> indexTopic();

    /**
     * Both ints go out as decimal text, so findTopicList(10, 2) posts listrows=10&liststart=2.
     */
    @FormUrlEncoded
    @POST("v1/topiclist/")
    Flowable<BaseModel<SysPageData<List<SysTopic>>>> findTopicList(@Field("listrows") int size, @Field("liststart") int page);

    @FormUrlEncoded
    @POST("v1/topiclist/")
    Flowable<BaseModel<SysPageData<List<SysTopic>>>> searchTopicList(@Field("listrows") int size, @Field("liststart") int page, @Field("title") String name);

    @FormUrlEncoded
    @POST("v1/topicm/")
    Flowable<BaseModel<SysPageData<List<SysTopic>>>> mineTopic(@Field("listrows") int size, @Field("listatart") int page, @Field("utel") String userNum);

    @FormUrlEncoded
    @POST("v1/topicdel/")
    Flowable<BaseModel<String>> delete(@Field("pid") String fileUrl);

    @FormUrlEncoded
    @POST("v1/imagedelete/")
    Flowable<BaseModel<String>> deleteImage(@Field("url") String fileUrl);

    @FormUrlEncoded
    @POST("v1/topicpl/")
    Flowable<BaseModel<SysPageData<List<SysTopicComment>>>> findComment(@Field("id") String id);

    /**
     * Each map entry becomes one form field. A null map, key or value makes Retrofit throw
     * IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("v1/topicpla/")
    Flowable<BaseModel<String>> addComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v1/topicdz/")
    Flowable<BaseModel<String>> good(@Field("pid") String id);

    @FormUrlEncoded
    @POST("v1/topiczf/")
    Flowable<NullModel> zhuanfa(@Field("id") String fileUrl);

    @FormUrlEncoded
    @POST("v1/topicread/")
    Flowable<NullModel> view(@Field("id") String fileUrl);

    @POST("v1/draftcontinues/")
    Flowable<BaseModel<SysTopicContent>> continues();

    @FormUrlEncoded
    @POST("v1/topicshare/")
    Flowable<BaseModel<SysConsultShare>> share(@Field("tid") String fileUrl);

    /**
     * Each map entry becomes a part named by its key, and the parts in videoImg, which carry their
     * own names, follow them. The layout is the same as publish; only the path differs.
     */
    @Multipart
    @POST("v1/topicupdateq/")
    Flowable<BaseModel<String>> editPublish(@PartMap Map<String, RequestBody> map,
                                        @Part List<MultipartBody.Part> videoImg);

    @Multipart
    @POST("v1/topicfb/")
    Flowable<BaseModel<String>> publish(@PartMap Map<String, RequestBody> map,
                                     @Part List<MultipartBody.Part> videoImg);
}
