/*
 * Declares the account, address, wallet, payment and app-info endpoints as a Retrofit interface,
 * each a POST whose Flowable emits the parsed reply. Form methods send fields and multipart
 * methods send text and file parts. getOpenId takes its whole target from a @Url argument instead
 * of the base URL. Some paths are shared by two methods that send different fields or read
 * different reply types, so the method chosen decides how the reply is parsed. No state is held
 * between calls.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.SysAppInfo;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.WxBean;
import com.prilario.sys.bean.mine.SysAbout;
import com.prilario.sys.bean.mine.SysAddress;
import com.prilario.sys.bean.mine.SysFriends;
import com.prilario.sys.bean.mine.SysMineNews;
import com.prilario.sys.bean.mine.SysWalletApply;
import com.prilario.sys.bean.mine.SysWalletRecord;
import com.prilario.sys.bean.start.SysRegister;
import com.prilario.sys.bean.task.SysTaskShare;
import com.prilario.sys.bean.task.SysWxPayResult;
import com.prilario.sys.bean.user.SysLoginUser;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.bean.user.SysZhiFuUser;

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
import retrofit2.http.Url;

public interface UserService {
    /***
     * login
     */

    @FormUrlEncoded
    @POST("v1/userl/")
    Flowable<BaseModel<SysLoginUser>> login(@Field("name") String name,
                                            @Field("pwd") String pwd);

    /**
     * Posts to the same path as userRegisterWx but sends only openid, and reads the reply as a
     * login user.
     */
    @FormUrlEncoded
    @POST("v1/userzcsq/")
    Flowable<BaseModel<SysLoginUser>> wxLogin(@Field("openid") String openId);

    @FormUrlEncoded
    @POST("v1/smslogin/")
    Flowable<BaseModel<SysLoginUser>> loginCode(@Field("u_username") String u_username,
                                                @Field("sms") String sms,
                                                @Field("type") String type);

    /**
     * Sends no fields, so Retrofit posts an empty body.
     */
    @POST("v1/usero/")
    Flowable<BaseModel<String>> logout();

    @FormUrlEncoded
    @POST("v1/userr/")
    Flowable<BaseModel<String>> editPassword(@Field("name") String name,
                                         @Field("smscode") String smscode,
                                         @Field("pwd") String pwd);
    @FormUrlEncoded
    @POST("v1/useru/")
    Flowable<BaseModel<String>> editUser(@Field("nickname") String name);

    /**
     * The reply is read as NullModel, so no data object comes back.
     */
    @FormUrlEncoded
    @POST("v1/usersendsms/")
    Flowable<NullModel> sendCode(@Field("mobile") String mobile,
                                 @Field("type") String type);

    /**
     * Map entries map one to one onto form fields. A null key or value makes Retrofit throw
     * IllegalArgumentException instead of sending.
     */
    @FormUrlEncoded
    @POST("v1/userzc/")
    Flowable<BaseModel<String>> userRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/userzcsq/")
    Flowable<BaseModel<String>> userRegisterWx(@FieldMap Map<String, String> map);

    /**
     * findFriends(20, 1, tel, id) posts listrows=20&liststart=1 together with utel and rid. A null
     * utel or rid is left out of the body.
     */
    @FormUrlEncoded
    @POST("v1/friends/")
    Flowable<BaseModel<SysPageData<List<SysFriends>>>> findFriends(@Field("listrows") int size, @Field("liststart") int page,
                                                                   @Field("utel") String utel, @Field("rid") String rid);

    @FormUrlEncoded
    @POST("v1/addressadd/")
    Flowable<BaseModel<String>> addAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/addressupd/")
    Flowable<BaseModel<String>> editAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/addressdel/")
    Flowable<BaseModel<String>> deleteAddress(@Field("id") String id);

    @FormUrlEncoded
    @POST("v1/addressinfo/")
    Flowable<BaseModel<SysAddress>> addressContent(@Field("id") String id);

    @FormUrlEncoded
    @POST("v1/addressind/")
    Flowable<BaseModel<List<SysAddress>>> findAddress(@Field("userid") String userid, @Field("usertel") String usertel);

    @FormUrlEncoded
    @POST("v1/Messages/")
    Flowable<BaseModel<SysPageData<List<SysMineNews>>>> findNews(@Field("listrows") int listrows, @Field("liststart") int liststart);

    /**
     * Uses the same path as editUser, but sends a multipart body whose single part carries its own
     * name and content.
     */
    @Multipart
    @POST("v1/useru/")
    Flowable<BaseModel<String>> uploadUserIcon(@Part MultipartBody.Part pic);

    @FormUrlEncoded
    @POST("v1/userblist/")
    Flowable<BaseModel<SysPageData<List<SysWalletRecord>>>> walletRecord(@Field("listrows") int listrows, @Field("liststart") int liststart);


    @FormUrlEncoded
    @POST("v1/userwlist/")
    Flowable<BaseModel<SysPageData<List<SysWalletApply>>>> walletApply(@Field("listrows") int listrows, @Field("liststart") int liststart);

    @POST("v1/getpayinfo/")
    Flowable<BaseModel<SysZhiFuUser>> getZhiFuUser();

    @FormUrlEncoded
    @POST("v1/invoiceadd/")
    Flowable<BaseModel<String>> gerenkaipiao(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/invoiceaddc/")
    Flowable<BaseModel<String>> gongsikaipiao(@FieldMap Map<String, String> map);

    /**
     * The map values are Objects, so Retrofit's string converter turns each one into text, by
     * default with toString(). The same holds for tixian and renzhenggong.
     */
    @FormUrlEncoded
    @POST("v1/paymentbind/")
    Flowable<BaseModel<String>> bindZhifuBao(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v1/userwsub/")
    Flowable<BaseModel<String>> tixian(@FieldMap Map<String, Object> map);

    /**
     * The reply type is a bare String rather than BaseModel, so no code or data wrapper is read.
     */
    @POST("v1/outledsend/")
    Flowable<String> hetong();

    @FormUrlEncoded
    @POST("v1/useracayf/")
    Flowable<BaseModel<String>> renzhenggong(@FieldMap Map<String, Object> map);

    /**
     * The map entries become named text parts, followed by the file parts pic and pic2 in that
     * order.
     */
    @Multipart
    @POST("v1/useracaf/")
    Flowable<BaseModel<String>> renzhengShiPin(@PartMap Map<String, RequestBody> map,
                                            @Part MultipartBody.Part pic,
                                            @Part MultipartBody.Part pic2);

    @FormUrlEncoded
    @POST("v1/useracinfo/")
    Flowable<BaseModel<SysRenZhengUser>> findRenZhengUser(@Field("userid") String userid);

    @POST("v1/defaultaddress/")
    Flowable<BaseModel<SysLink>> getLink();

    @FormUrlEncoded
    @POST("v1/appversion/")
    Flowable<BaseModel<SysAppInfo>> getApp(@Field("platform") String platform,
                                           @Field("apversion") String name);

    /**
     * The type part takes its name from the annotation, while log brings its own part name and
     * body.
     */
    @Multipart
    @POST("v1/log/")
    Flowable<NullModel> sendLog(@Part("type") String type,
                                @Part MultipartBody.Part log);

    @FormUrlEncoded
    @POST("v1/opinionadd/")
    Flowable<NullModel> opentionAdd(@Field("username") String username,
                                    @Field("description") String content);

    @POST("v1/aboutusinfo/")
    Flowable<BaseModel<SysAbout>> findAbout();

    @POST("v1/registinfo/")
    Flowable<BaseModel<SysRegister>> getXieYi();

    /**
     * Shares its path and fields with toAlPay. The two differ only in how the reply data is
     * parsed: as SysWxPayResult here and as a String in toAlPay.
     */
    @FormUrlEncoded
    @POST("v1/topUp/")
    Flowable<BaseModel<SysWxPayResult>> toWxPay(@Field("moneys") String moneys,
                                                @Field("paytype") String paytype);

    @POST("v1/appshare/")
    Flowable<BaseModel<SysTaskShare>> shareApp();

    @FormUrlEncoded
    @POST("v1/topUp/")
    Flowable<BaseModel<String>> toAlPay(@Field("moneys") String moneys,
                                                @Field("paytype") String paytype);

    /**
     * The full URL (Constant.WX_URL + "sns/oauth2/access_token") overrides the base URL, so this
     * goes to the WeChat OAuth token endpoint. The reply is read as WxBean, not BaseModel, and the
     * map is sent unchanged as form fields.
     */
    @FormUrlEncoded
    @POST
    Flowable<WxBean> getOpenId(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Sends no fields; the reply data is parsed into SysUserInfo.
     */
    @POST("v1/userinfo/")
   Flowable<BaseModel<SysUserInfo>> getUserInfo();
}
