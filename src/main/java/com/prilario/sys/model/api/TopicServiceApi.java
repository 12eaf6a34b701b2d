/*
 * Wraps the topic endpoints of a Retrofit service as RxJava Flowables that subscribe on the IO
 * scheduler. Publishing and editing both turn a field map into multipart text bodies and a file
 * list into image[] parts before making one multipart call. The other methods pass ids, paging
 * values or maps through unchanged. The view and forward counters return NullModel instead of a
 * BaseModel wrapper.
 */
package com.prilario.sys.model.api;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.NullModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.topic.SysConsultShare;
import com.prilario.sys.bean.topic.SysTopic;
import com.prilario.sys.bean.topic.SysTopicComment;
import com.prilario.sys.bean.topic.SysTopicContent;
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.TopicService;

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

public class TopicServiceApi extends BaseApi {
    /**
     * Created in the field initializer, once per instance, from the base class's Retrofit.
     */
    private TopicService topicService= getRetrofit().create(TopicService.class);

    /**
     * Turns each file into one image[] part named after the file, keeping list order. An empty
     * list gives no parts, and a null list throws NullPointerException at size().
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
     * The map is sent as given, unlike publish and editPublish, which convert its values to
     * multipart bodies first.
     */
    public Flowable<BaseModel<String>> addComment(Map<String,Object> map) {
        return topicService.addComment(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysTopicContent>> continues() {
        return topicService.continues().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> delete(String id) { //删除话题
        return topicService.delete(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> deleteImage(String id) { //删除图片
        return topicService.deleteImage(id).subscribeOn(Schedulers.io());
    }

    /**
     * Calls MultipartBody.create, which is the static RequestBody.create reached through its
     * subclass, so the bodies match those built in the other API classes. Each value is sent as
     * String.valueOf text, so null becomes "null", and files must not be null.
     */
    public Flowable<BaseModel<String>> editPublish(Map<String,Object> map,List<File> files) { //编辑发布
        Map<String, RequestBody> query = new HashMap<>();
        for (String key : map.keySet()) {
            RequestBody body = MultipartBody.create(MediaType.parse("multipart/form-data"), String.valueOf(map.get(key)));
            query.put(key, body);
        }

        return topicService.editPublish(query,imgFilesToMultipartBodyParts(files)).subscribeOn(Schedulers.io());
    }
    /**
     * Takes only the topic id with no paging arguments, even though the response is a page
     * wrapper.
     */
    public Flowable<BaseModel<SysPageData<List<SysTopicComment>>>> findComment(String topicId) {
        return topicService.findComment(topicId).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysTopic>>>> findList(int page,int pageSize) { //查询话题列表
        return topicService.findTopicList(page, pageSize).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysTopicContent>> getContent(String id) {
        return topicService.getContent(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> good(String id) {
        return topicService.good(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<List<SysTopic>>> indexTopic() {
        return topicService.indexTopic().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysTopic>>>> mineTopic(int page,int pageSize,String userId) {
        return topicService.mineTopic(page,pageSize,userId).subscribeOn(Schedulers.io());
    }

    /**
     * Same map and file conversion as editPublish, but sent to the publish endpoint.
     */
    public Flowable<BaseModel<String>> publish(Map<String,Object> map,List<File> files) { //发布

        Map<String, RequestBody> query = new HashMap<>();
        for (String key : map.keySet()) {
            RequestBody body = MultipartBody.create(MediaType.parse("multipart/form-data"), String.valueOf(map.get(key)));
            query.put(key, body);
        }
        return topicService.publish(query,imgFilesToMultipartBodyParts(files)).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysTopic>>>> search(int page,int pageSize,String keyword) { //搜索话题列表
        return topicService.searchTopicList(page, pageSize,keyword).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysConsultShare>> share(String id) {
        return topicService.share(id).subscribeOn(Schedulers.io());
    }
    public Flowable<NullModel> view(String id) { //查看浏览量
        return topicService.view(id).subscribeOn(Schedulers.io());
    }
    public Flowable<NullModel> zhuanfa(String id) { //转发量
        return topicService.zhuanfa(id).subscribeOn(Schedulers.io());
    }

}
