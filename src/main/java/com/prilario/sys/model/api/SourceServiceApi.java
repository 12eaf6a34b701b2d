/*
 * Wraps the resource endpoints of a Retrofit service and returns RxJava Flowables that subscribe
 * on the IO scheduler. Most methods pass their arguments straight through. The two publishing
 * methods first turn a plain field map into multipart text bodies and the image and document file
 * lists into file parts, then send all three in a single multipart request. The shared helper
 * takes a field name from its caller, so images and documents travel under different names in the
 * same request.
 */
package com.prilario.sys.model.api;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.SysPageData;
import com.prilario.sys.bean.sources.SysIndexSources;
import com.prilario.sys.bean.sources.SysMineSources;
import com.prilario.sys.bean.sources.SysSourceShop;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.SourcesService;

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

public class SourceServiceApi extends BaseApi {

    /**
     * Created in the field initializer, so each instance gets its own proxy from getRetrofit()
     * once the base constructor has run.
     */
    private SourcesService sourcesService= getRetrofit().create(SourcesService.class);

    /**
     * Turns each file into one form-data part named paramData, with the file's own name as the
     * filename and its contents as the body; parts keep list order. An empty list gives an empty
     * list, and a null list throws NullPointerException at size(). Example: files a.png and b.png
     * with "image[]" give two parts, both named image[], with filenames a.png and b.png.
     */
    private static List<MultipartBody.Part> imgFilesToMultipartBodyParts(List<File> imgFiles, String paramData) {
        List<MultipartBody.Part> multipartBodyParts = new ArrayList<>(imgFiles.size());
        if (imgFiles.size() > 0) {
            for (int i = 0; i < imgFiles.size(); i++) {
                String mediaType = "image/png";
                RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), imgFiles.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData(paramData, imgFiles.get(i).getName(), requestBody);
                multipartBodyParts.add(part);
            }
        }
        return multipartBodyParts;
    }

    public Flowable<BaseModel<String>> delete(String id) { //删除资源
        return sourcesService.delete(id).subscribeOn(Schedulers.io());
    }

    /**
     * Every map value is sent as text through String.valueOf, so a number 5 becomes "5" and a null
     * value becomes the text "null". The image list goes out as image[] parts and the document
     * list as docum[] parts, so two images and one document give two image[] parts and one docum[]
     * part beside the text fields.
     */
    public Flowable<BaseModel<String>> editPublishSources(Map<String, Object> map, List<File> imgList, List<File> wordPdfList) {
        Map<String, RequestBody> query = new HashMap<>();
        for (String key : map.keySet()) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(map.get(key)));
            query.put(key, body);
        }
        return sourcesService.editPublishSources(query,imgFilesToMultipartBodyParts(imgList,"image[]"),imgFilesToMultipartBodyParts(wordPdfList,"docum[]")).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<List<SysSourcesType>>> findFirstType() {
        return sourcesService.findFirstType().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<List<SysSourcesType>>> findOtherType(String id) {
        return sourcesService.findOtherType(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<List<SysSourcesPayType>>> findPayType() {
        return sourcesService.findPayType().subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysSources>>>> findProductList(String productType, int page, int pageSize) {
        return sourcesService.findProductList(productType,page,pageSize).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<List<SysTask>>> findTask(String id) {
        return sourcesService.findTask(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysSources>> getContent(String id) {
        return sourcesService.getContent(id).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysMineSources>> minSourcesContent(String id,String userId) {
        return sourcesService.mineSourcesContent(id,userId).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<SysPageData<List<SysMineSources>>>> findMineSources(String userId,String status, int page, int pageSize) {
        return sourcesService.findMineSources(userId,status,page,pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * Arguments reach the service in the order received, page and pageSize first, unlike
     * findMineSources, which takes userId first.
     */
    public Flowable<BaseModel<SysPageData<List<SysSources>>>> mineSources(int page, int pageSize,String userId,String status,String keyword) { //我的资源
        return sourcesService.mineSources(page,pageSize,userId,status,keyword).subscribeOn(Schedulers.io());
    }

    /**
     * Builds the same multipart request as editPublishSources, with the same value conversion and
     * file field names, but sends it to the publish endpoint.
     */
    public Flowable<BaseModel<String>> publishSources(Map<String,Object> map,List<File> imgList,List<File> wordPdfList) {
        Map<String, RequestBody> query = new HashMap<>();
        for (String key : map.keySet()) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(map.get(key)));
            query.put(key, body);
        }
        return sourcesService.publishSources(query,imgFilesToMultipartBodyParts(imgList,"image[]"),imgFilesToMultipartBodyParts(wordPdfList,"docum[]")).subscribeOn(Schedulers.io());

    }

    public Flowable<BaseModel<SysIndexSources>> findIndexSources(String id) {//工业资源首页
        return sourcesService.getIndexSources(id).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<SysPageData<List<SysSources>>>> searchSources(String keyword,int page, int pageSize, int search) {//搜索资源
        return sourcesService.searchSources(keyword,page, pageSize, search).subscribeOn(Schedulers.io());
    }


    public Flowable<BaseModel<String>> xundan(Map<String,Object> map) {//询单
        return sourcesService.xundan(map).subscribeOn(Schedulers.io());
    }

    public Flowable<BaseModel<String>> xunjia(Map<String,Object> map) {//询价
        return sourcesService.xunjia(map).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike the other calls, the result is not wrapped in BaseModel, so subscribers receive the
     * shop body directly.
     */
    public Flowable<SysSourceShop> shop() {//商城
        return sourcesService.shop().subscribeOn(Schedulers.io());
    }


}
