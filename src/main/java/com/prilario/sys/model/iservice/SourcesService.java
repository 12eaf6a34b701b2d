/*
 * Declares the Retrofit endpoints for category and listing data: type lookups, paged product,
 * search and own-listing queries, detail fetches, and publish, edit and delete calls. Simple
 * queries are form-encoded POSTs with named fields, and map-driven submissions use @FieldMap.
 * Publish and edit are multipart, so text fields in a @PartMap travel together with lists of file
 * parts. Paged calls take listrows and liststart, and each method returns a Flowable.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.sources.SysIndexSources;
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.bean.sources.SysSourceShop;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.task.SysTask;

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

public interface SourcesService {

    //分类详情
    @FormUrlEncoded
    @POST("v1/categorydetails/")
    Flowable<BaseModel<SysSources>>
    getContent(@Field("rid") String rid);

    //一级分类
    @POST("v1/shopcatido/")
    Flowable<BaseModel<List<SysSourcesType>>>
    findFirstType();

    //二级分类
    @FormUrlEncoded
    @POST("v1/shopcatidn/")
    Flowable<BaseModel<List<SysSourcesType>>>
    findOtherType(@Field("pid") String id);

    /**
     * The category goes out under catid, followed by the same paging pair as the other list calls.
     */
    @FormUrlEncoded
    @POST("v1/getproductlist/")
    Flowable<BaseModel<SysPageData<List<SysSources>>>>
    findProductList(@Field("catid") String cateid,
                    @Field("listrows") int listrows,
                    @Field("liststart") int liststart);

    //首页
    @FormUrlEncoded
    @POST("v1/rowmathome/")
    Flowable<BaseModel<SysIndexSources>>
    getIndexSources(@Field("rid") String rid);

    /**
     * The reply is parsed straight into SysSourceShop, with no BaseModel wrapper, unlike every
     * other call in this interface.
     */
    @POST("v1/categorymall/")
    Flowable<SysSourceShop>
    shop();

    //查询咨询价格支付方式
    @POST("v1/paymethod/")
    Flowable<BaseModel<List<SysSourcesPayType>>>
    findPayType();

    //查询所有的任务
    @FormUrlEncoded
    @POST("v1/selectmission/")
    Flowable<BaseModel<List<SysTask>>>
    findTask(@Field("usertel") String usertel);

    //搜索
    @FormUrlEncoded
    @POST("v1/categorysearch/")
    Flowable<BaseModel<SysPageData<List<SysSources>>>>
    searchSources(@Field("keyword") String keyword,
                  @Field("listrows") int listrows,
                  @Field("liststart") int liststart,
                  @Field("type") int type);

    //我的接龙
    @FormUrlEncoded
    @POST("v1/rowmatemysend/")
    Flowable<BaseModel<SysPageData<List<SysSources>>>>
    mineSources(@Field("listrows") int listrow,
                @Field("liststart") int liststart,
                @Field("uid") String uid,
                @Field("utel") String utel,
                @Field("status") String status);

    @POST("v1/rowmateupdateq/")
    @Multipart
    Flowable<BaseModel<String>>
    editPublishSources(@PartMap Map<String, RequestBody> map,
                       @Part List<MultipartBody.Part> listVideo, @Part List<MultipartBody.Part> listImage);

    //删除
    @FormUrlEncoded
    @POST("v1/rowmatedeleteq/")
    Flowable<BaseModel<String>>
    delete(@Field("rid") String rid);

    /**
     * Looks up one own listing by sid together with a type string.
     */
    @FormUrlEncoded
    @POST("v1/adetails/")
    Flowable<BaseModel<SysMineSources>>
    mineSourcesContent(@Field("sid") String id,
                       @Field("type") String type);

    /**
     * xunjia and xundan below both send the whole map as form fields to different paths; a null
     * key or value makes Retrofit throw before any request.
     */
    @FormUrlEncoded
    @POST("v1/categorysureh/")
    Flowable<BaseModel<String>>
    xunjia(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v1/categorysurep/")
    Flowable<BaseModel<String>>
    xundan(@FieldMap Map<String, Object> map);

    /**
     * Puts uid and status before the paging pair, while mineSources puts paging first; callers
     * must follow each signature's order.
     */
    @FormUrlEncoded
    @POST("v1/alist/")
    Flowable<BaseModel<SysPageData<List<SysMineSources>>>>
    findMineSources(@Field("uid") String uid,
                    @Field("status") String status,
                    @Field("listrows") int listrow,
                    @Field("liststart") int liststart);

    /**
     * Takes the image parts before the video parts, the reverse of editPublishSources, so callers
     * must match this order.
     */
    @POST("v1/rowmateadd/")
    @Multipart
    Flowable<BaseModel<String>>
    publishSources(@PartMap Map<String,RequestBody> map,
                   @Part List<MultipartBody.Part> part,
                   @Part List<MultipartBody.Part> partVideo);
}
