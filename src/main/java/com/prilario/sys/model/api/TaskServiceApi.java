/*
 * Wraps the task endpoints of a Retrofit service and returns RxJava Flowables that subscribe on
 * the IO scheduler. Most methods forward their arguments unchanged. Submitting a result takes more
 * steps: the caller's values become multipart text bodies under fixed keys, the image files become
 * image[] parts, and whether a formula array is present decides which of two service methods is
 * called. The three payment methods each add a fixed code of their own, so callers pass only the
 * task and user ids.
 */
package com.prilario.sys.model.api;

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
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.TaskService;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TaskServiceApi extends BaseApi {
    /**
     * Proxy created in the field initializer, once per instance.
     */
    TaskService taskService = getRetrofit().create(TaskService.class);

    public Flowable<BaseModel<SysPageData<List<SysTask>>>> findPageTask(String keyword, int page, int pageSize) {
        return taskService.findPageTask(keyword,page, pageSize).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<List<SysTask>>> findIndexTask(String productType) {
        return taskService.findIndexTask(productType).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysTask>> getContent(String id,String userType) { //查看任务
        return taskService.getContent(id,userType).subscribeOn(Schedulers.io());
    }


    /**
     * Sends a plain string map rather than multipart bodies: the task id goes under "lednumber"
     * and the type under "type", and the formula array travels beside the map as its own argument.
     * Example: taskId "7" and type "1" give {lednumber=7, type=1}.
     */
    public Flowable<BaseModel<String>> postTaskResultPeiFang(String taskId,String type,String formula[]) {
        Map<String, String> query = new HashMap<>();
        query.put("type", type);
        query.put("lednumber", taskId);
        return taskService.postTaskResultPf(query, formula).subscribeOn(Schedulers.io());
    }


    /**
     * Fills the multipart map with exactly four text parts, keyed type, lednumber, description and
     * l_price, from the type, task id, description and price arguments. imgLists must not be null
     * because the helper calls size() on it, while an empty list simply sends no image parts.
     */
    public Flowable<BaseModel<String>> postTaskResult(String taskId, String description,String type, String formula[], String price, List<File> imgLists) {
        Map<String, RequestBody> query = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        query.put("type", requestBody);  //任务类型

        RequestBody requestBodyLedNumber = RequestBody.create(MediaType.parse("multipart/form-data"), taskId);
        query.put("lednumber", requestBodyLedNumber);

        RequestBody requestDescription = RequestBody.create(MediaType.parse("multipart/form-data"), description);
        query.put("description", requestDescription);  //成果描述

        RequestBody requestPrice = RequestBody.create(MediaType.parse("multipart/form-data"), price);
        query.put("l_price", requestPrice);  //要求金额

         // A null formula goes to postTaskResultNull, which takes only the map and images. Any
         // non-null array, even an empty one, goes to postTaskResult with the formula included.
         if(formula==null){
             return  taskService.postTaskResultNull(query, imgFilesToMultipartBodyParts(imgLists)).subscribeOn(Schedulers.io());
         }else{
             return taskService.postTaskResult(query, formula, imgFilesToMultipartBodyParts(imgLists)).subscribeOn(Schedulers.io());
         }

    }


    public Flowable<BaseModel<List<SysTaskType>>> findTaskType() {
        return taskService.findTaskType().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysTaskYuFu>> getYuFu(String id) {
        return taskService.getYuFu(id).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<SysTaskPublishData>> publishTask(Map<String,Object> map) {
        return taskService.publishTask(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> unAgree(String id) {
        return taskService.unAgree(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysMineTask>>>> findMyLingQuTask(String userId, String flag,int page, int pageSize) {
        return taskService.findMyLingQuTask(userId,flag,page,pageSize).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysTask>>>> findMinePubTask(int page, int pageSize,String userId,String status) { //我发布的
        return taskService.findMinePubTask(page,pageSize,userId,status).subscribeOn(Schedulers.io());
    }



    public Flowable<BaseModel<SysTaskResult>> lingQuTask(String id, String userId,String type,String tag) { //领取任务
        return taskService.lingQuTask(id,userId,type,tag).subscribeOn(Schedulers.io());
    }

    /**
     * The third argument is fixed per method, "2" here, "3" in toYue and "1" in toWxPay, so the
     * payment path depends on which method is called and not on any caller value.
     */
    public Flowable<BaseModel<String>> toAliPay(String id, String userId) { //支付宝支付
        return taskService.toAliPay(id,userId,"2").subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<String>> toYue(String id, String userId) { //余额支付
        return taskService.toYue(id,userId,"3").subscribeOn(Schedulers.io());
    }



    /**
     * The only payment call whose body is a structured SysWxPayResult instead of a string.
     */
    public Flowable<BaseModel<SysWxPayResult>> toWxPay(String id,String userId) {   //微信支付
        return taskService.toWxPay(id,userId,"1").subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> againPub(String id) { //再次发布
        return taskService.againPub(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysTaskShare>> share(String id) { //分享任务
        return taskService.share(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> agree(String id) { //同意谈判结果
        return taskService.agree(id).subscribeOn(Schedulers.io());
    }


    /**
     * Same conversion as in the other API classes but with the field name fixed to image[]. Each
     * file becomes one part carrying its own file name, in list order, and an empty list gives an
     * empty list.
     */
    private static List<MultipartBody.Part> imgFilesToMultipartBodyParts(List<File> imgFiles) {
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>(imgFiles.size());
        if (imgFiles.size() > 0) {
            for (int i = 0; i < imgFiles.size(); i++) {
                String mediaType = "image/png";
                RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), imgFiles.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", imgFiles.get(i).getName(), requestBody);
                multipartBodyParts.add(part);
            }
        }
        return multipartBodyParts;
    }

    /**
     * Makes one part per string, named formula[], using the string as both the filename and the
     * text body, so ["a","b"] gives two formula[] parts with bodies "a" and "b". An empty array
     * yields an empty list, and a null array throws NullPointerException at length.
     */
    public static List<MultipartBody.Part> stringToPart(String[] strings) {
        List<MultipartBody.Part> list = new ArrayList<>(strings.length);
        if (strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), strings[i]);
                MultipartBody.Part part = MultipartBody.Part.createFormData("formula[]", strings[i], requestBody);
                list.add(part);
            }
        }
        return list;
    }


    public Flowable<BaseModel<SysPageData<List<SysTaskResult>>>> findResultByTask(int page, int pageSize, String id) {
        return taskService.findResultByTask(page,pageSize,id).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<String>> shenhepeifang(Map<String,String> map) { //审核配方结果
        return taskService.shenhepeifang(map).subscribeOn(Schedulers.io());
    }



    public Flowable<BaseModel<SysTaskResultInfo>> getChengGuo(String id) {//获取成果
        return taskService.getChengGuo(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysTask>>>> searchTask(String keyword, int page, int pageSize) { //搜索任务
        return taskService.searchTask(keyword,page,pageSize).subscribeOn(Schedulers.io());
    }






}
