/*
 * Wraps the Retrofit proxy of UserService so each call returns a Flowable whose subscription runs
 * on the RxJava io scheduler. The constructor builds the proxy once from the Retrofit instance
 * that BaseApi supplies. Each method then forwards its arguments to one UserService method. Some
 * methods add a fixed argument first, or turn files and maps into multipart parts. No request is
 * sent until a caller subscribes, and each subscription makes its own request.
 */
package com.prilario.sys.model.api;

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
import com.prilario.sys.common.Constant;
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.UserService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserServiceApi extends BaseApi {

    /**
     * Set only in the constructor, and the only state this class keeps; every method delegates to
     * it.
     */
    private UserService userService;

    /**
     * Relies on BaseApi.getRetrofit() already working while the subclass is being constructed,
     * because the proxy is built here and not on first use.
     */
    public UserServiceApi() {
        userService = getRetrofit().create(UserService.class);
    }

    //注册
    public Flowable<BaseModel<String>> register(Map<String, String> map) {
        // subscribeOn(Schedulers.io()) moves only the subscription, and so the network call, off
        // the caller's thread; no observeOn is applied anywhere here, so the subscriber decides
        // which thread handles the result.
        return userService.userRegister(map).subscribeOn(Schedulers.io());
    }


    //微信登录，首次登陆注册
    public Flowable<WxBean> getOpenId(Map<String, String> map) {
        // The full address is passed as an argument, built by appending sns/oauth2/access_token to
        // Constant.WX_URL, so that constant must end with a slash for the two to join; the reply
        // is WxBean itself, not wrapped in BaseModel.
        return userService.getOpenId(Constant.WX_URL + "sns/oauth2/access_token", map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> registerWx(Map<String, String> map) {
        // The map is forwarded as given; no key is checked or added in this layer.
        return userService.userRegisterWx(map).subscribeOn(Schedulers.io());
    }

    //微信登录
    public Flowable<BaseModel<SysLoginUser>> wxLogin(String unionid) {
        return userService.wxLogin(unionid).subscribeOn(Schedulers.io());
    }


    //账号登录
    public Flowable<BaseModel<SysLoginUser>> login_1(String username, String password) {
        // Credentials go through unchanged, with no trimming or hashing here.
        return userService.login(username, password).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysLoginUser>> loginSms(String tel, String code, String id) {
        // Takes the same tel and id pair that sendCode takes, plus the received code, in that
        // order.
        return userService.loginCode(tel, code, id).subscribeOn(Schedulers.io());
    }

    /**
     * 发送验证码
     *
     * @param tel 电话号码
     */
    public Flowable<NullModel> sendCode(String tel, String id) {
        // The reply is typed as NullModel rather than a BaseModel.
        return userService.sendCode(tel, id).subscribeOn(Schedulers.io());
    }

    //退出登录
    public Flowable<BaseModel<String>> logout() {
        return userService.logout().subscribeOn(Schedulers.io());
    }

    //添加用户意见
    public Flowable<NullModel> opentionAdd(String uid, String content) {
        return userService.opentionAdd(uid, content).subscribeOn(Schedulers.io());
    }

    //协议content
    public Flowable<BaseModel<SysRegister>> getXieYi() {
        return userService.getXieYi().subscribeOn(Schedulers.io());
    }

    //个人信息
    public Flowable<BaseModel<SysUserInfo>> getUserInfo() {
        return userService.getUserInfo().subscribeOn(Schedulers.io());
    }

    //上传log
    public Flowable<NullModel> sendLog(String userId, File logFile) {
        // When RequestBody.create is given a File, it reads the file only while the body is
        // written, so logFile must still exist when the Flowable is subscribed.
        RequestBody bodyLog = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
        // The upload goes out under the form field "log", and the file's own name becomes the
        // part's filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("log", logFile.getName(), bodyLog);
        return userService.sendLog(userId, part).subscribeOn(Schedulers.io());
    }

    //上传头像
    public Flowable<BaseModel<String>> uploadImage(String userId, File file) {
        RequestBody bodyImage = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Same multipart pattern as sendLog, but the field name is "headimg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("headimg", file.getName(), bodyImage);
        return userService.uploadUserIcon(part).subscribeOn(Schedulers.io());
    }

    //设置用户昵称
    public Flowable<BaseModel<String>> editNickName(String userNick) {
        return userService.editUser(userNick).subscribeOn(Schedulers.io());
    }


    //修改密码
    public Flowable<BaseModel<String>> editPassword(String oldPwd, String newPwd, String againPwd) {
        // All three values are forwarded as given; this layer does not check whether newPwd and
        // againPwd match.
        return userService.editPassword(oldPwd, newPwd, againPwd).subscribeOn(Schedulers.io());
    }

    /**
     * 查询地址列表
     */
    public Flowable<BaseModel<List<SysAddress>>> findAddress(String type, String typeId) {
        return userService.findAddress(type, typeId).subscribeOn(Schedulers.io());
    }

    //删除地址
    public Flowable<BaseModel<String>> deleteAddress(String id) {
        return userService.deleteAddress(id).subscribeOn(Schedulers.io());
    }

    //添加地址
    public Flowable<BaseModel<String>> addAddress(Map<String, String> map) {
        return userService.addAddress(map).subscribeOn(Schedulers.io());
    }

    //修改地址
    public Flowable<BaseModel<String>> editAddress(Map<String, String> map) {
        return userService.editAddress(map).subscribeOn(Schedulers.io());
    }

    //地址内容
    public Flowable<BaseModel<SysAddress>> getContent(String areaId) {
        return userService.addressContent(areaId).subscribeOn(Schedulers.io());
    }


    //联系我们
    public Flowable<BaseModel<SysLink>> getLink() {
        return userService.getLink().subscribeOn(Schedulers.io());
    }

    //关于我们
    public Flowable<BaseModel<SysAbout>> getAboutUs() {
        return userService.findAbout().subscribeOn(Schedulers.io());
    }

    //我的消息
    public Flowable<BaseModel<SysPageData<List<SysMineNews>>>> findMineNews(int listRow, int page) {
        // listRow and page are forwarded unchanged; no paging arithmetic is done here.
        return userService.findNews(listRow, page).subscribeOn(Schedulers.io());
    }

    //我的好友
    public Flowable<BaseModel<SysPageData<List<SysFriends>>>> findFriends(int listRow, int page,
                                                                          String status, String utel) {
        return userService.findFriends(listRow, page, status, utel).subscribeOn(Schedulers.io());
    }

    //app版本信息
    public Flowable<BaseModel<SysAppInfo>> getApp(String version) {
        // Supplies the fixed first argument "1", followed by the caller's version string.
        return userService.getApp("1", version).subscribeOn(Schedulers.io());
    }

    //我的钱包申请提现列表
    public Flowable<BaseModel<SysPageData<List<SysWalletApply>>>> walletApply(int listRow, int page) {
        return userService.walletApply(listRow, page).subscribeOn(Schedulers.io());
    }

    //我的钱包收入支出列表
    public Flowable<BaseModel<SysPageData<List<SysWalletRecord>>>> walletList(int listRow, int page) {
        return userService.walletRecord(listRow, page).subscribeOn(Schedulers.io());
    }

    //绑定支付宝
    public Flowable<BaseModel<String>> bindZhifuBao(Map<String, Object> map) {
        // The map holds Object values, unlike the String maps of the address calls; encoding them
        // is left to UserService.
        return userService.bindZhifuBao(map).subscribeOn(Schedulers.io());
    }

    //分享应用
    public Flowable<BaseModel<SysTaskShare>> appShare() {
        return userService.shareApp().subscribeOn(Schedulers.io());
    }

    //支付宝支付
    public Flowable<BaseModel<String>> toAliPay(String orderCode) {
        // Appends the fixed argument "2" to the order code; toWxPay below passes "1" instead and
        // calls a different UserService method with its own reply type.
        return userService.toAlPay(orderCode,"2").subscribeOn(Schedulers.io());
    }

    //微信支付
    public Flowable<BaseModel<SysWxPayResult>> toWxPay(String orderCode) {
        return userService.toWxPay(orderCode,"1").subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysZhiFuUser>> getZhuFu() {
        return userService.getZhiFuUser().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysRenZhengUser>> findRenZheng(String utel) {
        return userService.findRenZhengUser(utel).subscribeOn(Schedulers.io());
    }


    public Flowable<String> hetong() {
        // The body arrives as a plain String, with no BaseModel wrapper.
        return userService.hetong().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> renzhenggong(Map<String, Object> map) {
        return userService.renzhenggong(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> gongsikaipiao(Map<String, String> map) {
        return userService.gongsikaipiao(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> gerenkaipiao(Map<String, String> map) {
        return userService.gerenkaipiao(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> tixian(Map<String, Object> map) {
        return userService.tixian(map).subscribeOn(Schedulers.io());
    }

    /**
     * Builds a multipart request from a map of text fields plus two files; file and file2 must be
     * non-null, because getName() is called on each.
     */
    public Flowable<BaseModel<String>> renzhengshipin(Map<String, Object> map, File file, File file2) {
        Map<String, RequestBody> body = new HashMap<>();

        // Each entry becomes one text part keyed by its map key; String.valueOf turns a number 3
        // into "3", and a null value into the text "null". An empty map leaves only the two file
        // parts.
        for (String key : map.keySet()) {
            body.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(map.get(key))));
        }
        // As in sendLog, both files are read only when the request body is written, so they must
        // still exist at subscription time.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The two files travel under the field names "imagey" and "imagesc", each with its own
        // file name.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("imagey", file.getName(), requestFile);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part multipartBody2 = MultipartBody.Part.createFormData("imagesc", file2.getName(), requestFile2);

        return userService.renzhengShiPin(body,multipartBody,multipartBody2).subscribeOn(Schedulers.io());

    }

}
