/*
 * Backs the screen for publishing a sources entry. It keeps a local draft in the LitePal table for
 * SysSources, fetches pay methods, category levels, verification info and existing content from
 * the remote services, and submits new or edited entries. Results come back on the Android main
 * thread to the view stored by registerView, so registerView must be called before any method that
 * reports to the view. Local database work is wrapped in Observable.just("") and moved to the io
 * scheduler, so the map lambda runs off the main thread. The three service fields are assigned by
 * field injection after construction.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.ObjectBean;
import com.prilario.sys.bean.SysLink;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.sources.SysSourcesType;
import com.prilario.sys.bean.user.SysRenZhengUser;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.TopicServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.IPublishSourcesView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.litepal.crud.DataSupport;

public class PublishSourcesPresenter implements BasePresenter<IPublishSourcesView> {
    /**
     * Receives every result this presenter reports. It is replaced on each registerView call.
     */
    private IPublishSourcesView iPublishSourcesView;

    /**
     * The empty injectable constructor lets the dependency graph create the presenter. The service
     * fields below are assigned only afterwards by the members injector, so they are still null
     * inside this constructor.
     */
    @Inject
    public PublishSourcesPresenter(){}
    /**
     * Used for pay types, categories, entry content and both publish paths.
     */
    @Inject
    public SourceServiceApi sourceServiceApi;
    /**
     * Used only by getLink.
     */
    @Inject
    public UserServiceApi userServiceApi;
    /**
     * Used only by the three-argument delete, to remove an uploaded image.
     */
    @Inject
    public TopicServiceApi topicServiceApi;

    @Override
    public void registerView(IPublishSourcesView view) {
        iPublishSourcesView=view;
    }

    @Override
    public void destroy() {

    }

    /**
     * Removes the local draft row with this id on the io scheduler. The observer ignores the
     * returned row count and any error, so the view is not told the outcome.
     */
    public void delete(long id){
        // The single empty-string item exists only to make map run once. Its value is never read.
        Observable.just("")
                .map(s -> DataSupport.delete(SysSources.class,id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 查询草稿
    public void getCaogao(){
        // Reads every locally stored draft row and passes the list, possibly empty, to getCaoGao.
        // saveCaoGao clears the table before writing, so rows written by that method number at
        // most one.
        Observable.just("")
                .map(s -> DataSupport.findAll(SysSources.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SysSources>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SysSources> sysSources) {
                        iPublishSourcesView.getCaoGao(sysSources);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    // 保存草稿
    public void saveCaoGao(Map<String,Object> params, List<File> productImage,List<File> docs){
        // Builds the draft from the form map. String.valueOf turns a key missing from params into
        // the four-letter text "null", not a null field, and that text is what gets saved.
        SysSources sources=new SysSources();
        sources.setC_id(String.valueOf(params.get("categoryid")));
        sources.setC_category(String.valueOf(params.get("categoryname")));
        sources.setR_name(String.valueOf(params.get("name")));
        sources.setR_number(String.valueOf(params.get("number")));
        sources.setR_productname(String.valueOf(params.get("pname")));
        sources.setR_baozhuang(String.valueOf(params.get("baozhuang")));
        sources.setR_productfrom(String.valueOf(params.get("pfrom")));
        sources.setR_shelflife_time(String.valueOf(params.get("shelf")));
        sources.setR_outprice(String.valueOf(params.get("outprice")));
        sources.setR_buyprice(String.valueOf(params.get("buyprice")));
        sources.setPm_id(String.valueOf(params.get("paymethodid")));
        sources.setPm_name(String.valueOf(params.get("paymethodName")));
        sources.setR_catgo_time(String.valueOf(params.get("catgo")));
        sources.setR_product_parameter(String.valueOf(params.get("pparam")));
        sources.setR_special(String.valueOf(params.get("special")));
        sources.setR_usefield(String.valueOf(params.get("usefield")));
        sources.setR_product_description(String.valueOf(params.get("prodesc")));
        sources.setR_contact(String.valueOf(params.get("contact")));
        sources.setR_tel(String.valueOf(params.get("usertel")));
        // Flattens the document files into one string of absolute paths joined by "|" with no
        // trailing separator. For example, /a.pdf and /b.pdf give "/a.pdf|/b.pdf". A null or empty
        // list leaves the field unset.
        if(docs!=null&&docs.size()>0){
            String url=new String("");
            for(int i=0;i<docs.size();i++){
                // Only the last path is appended without a separator. This is why a single file
                // yields just its path.
                if(i==docs.size()-1){
                    url=url+docs.get(i).getAbsolutePath();
                }else{
                    url=url+docs.get(i).getAbsolutePath()+"|";
                }
            }
            sources.setR_jishudocument(url);
        }
        // Joins the product images the same way and stores them in their own field.
        if(productImage!=null&&productImage.size()>0){
            String url=new String("");
            for(int i=0;i<productImage.size();i++){
                if(i==productImage.size()-1){
                    url=url+productImage.get(i).getAbsolutePath();
                }else{
                    url=url+productImage.get(i).getAbsolutePath()+"|";
                }
            }
            sources.setR_product_images(url);
        }
        // deleteAll runs before save inside the same io-thread step, so after success the table
        // holds only this draft.
        Observable.just("")
                .map(s -> {
                    DataSupport.deleteAll(SysSources.class);
                    return sources.save();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told saveCaogao on error as well as on completion, so it is
                        // notified whether or not the write succeeded.
                        iPublishSourcesView.saveCaogao();
                    }

                    @Override
                    public void onComplete() {
                        iPublishSourcesView.saveCaogao();
                    }
                });

    }
    /**
     * 获取支付方式
     */
    public void getPayType(){
        // Each pay type's pm_id and pm_name are also written into its c_id and c_category fields.
        // The same objects are then collected into a new list for setPay.
        sourceServiceApi.findPayType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysSourcesPayType>>>(iPublishSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysSourcesPayType>> listBaseModel) {
                        List<SysSourcesPayType> list=new ArrayList<>();
                        for(SysSourcesPayType sysSourcesPayType :listBaseModel.getData()){
                            sysSourcesPayType.setC_id(sysSourcesPayType.getPm_id());
                            sysSourcesPayType.setC_category(sysSourcesPayType.getPm_name());
                            list.add(sysSourcesPayType);
                        }
                        iPublishSourcesView.setPay(list);
                    }
                });
    }
    /**
     * 获取类型
     */
    public void getSourcesType(){
        // Loads categories in two steps: first the top level, then the children of its first item.
        // Both lists are delivered together through setType.
        sourceServiceApi.findFirstType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iPublishSourcesView) {

                    @Override
                    public void onSuccess(BaseModel<List<SysSourcesType>> model) {
                        // If the top level is null or empty, no second request is made and the
                        // view is not called.
                        if(model.getData()!=null&&model.getData().size()>0){
                            // The child request starts inside the first callback, so it only
                            // begins once the parent list has arrived.
                            sourceServiceApi.findOtherType(model.getData().get(0).getC_id())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iPublishSourcesView) {
                                        @Override
                                        public void onSuccess(BaseModel<List<SysSourcesType>> model2) {
                                            // The outer model is captured from the enclosing
                                            // callback. This keeps parent and child lists paired
                                            // in one call.
                                            iPublishSourcesView.setType(model.getData(),model2.getData());
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 获取类型子级
     */
    public void getChildrenType(String fatherId,int position){
        // Fetches the children of fatherId. position is not used here; it is handed back unchanged
        // with the result to setChildrenType.
        sourceServiceApi.findOtherType(fatherId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysSourcesType>>>(iPublishSourcesView) {

                    @Override
                    public void onSuccess(BaseModel<List<SysSourcesType>> model) {
                        iPublishSourcesView.setChildrenType(model.getData(),position);
                    }
                });
    }
    /**
     *认证信息
     */
    public void getLink(){
        // This subscriber overrides onNext and onError directly, so BaseSubscriber's own handling
        // of those events is replaced. The result is delivered from onNext, and onSuccess is left
        // empty.
        userServiceApi.findRenZheng("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysRenZhengUser>>(iPublishSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<SysRenZhengUser> sysRenZhengUser) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the view as setLink(null).
                        iPublishSourcesView.setLink(null);
                    }

                    @Override
                    public void onNext(BaseModel<SysRenZhengUser> sysRenZhengUserBaseModel) {
                       // A null model produces no call to the view at all, unlike an error.
                       if(sysRenZhengUserBaseModel!=null){
                           // Wraps the verification data in a SysLink before passing it on.
                           SysLink sysLink=new SysLink();
                           sysLink.setInfo(sysRenZhengUserBaseModel.getData());
                           iPublishSourcesView.setLink(sysLink);
                       }
                    }
                });
    }

    /**
     * 填充发布信息
     */
    public void loadContent(String id){
        // Fetches an existing entry by id and gives its data to the view's loadContent.
        sourceServiceApi.getContent(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysSources>>(iPublishSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<SysSources> sysSources) {
                        iPublishSourcesView.loadContent(sysSources.getData());
                    }
                });
    }

    /**
     * 发布
     */
    public void toPublish(Map<String, Object> params, List<File> productImage,List<File> docs){
        // A non-null "rid" value selects the edit request, and anything else creates a new entry.
        // Both paths send the same params and files and report success the same way. Neither path
        // touches the local draft.
        if(params.get("rid")!=null){
            // 编辑发布
            sourceServiceApi.editPublishSources(params,productImage,docs)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseModel<String>>(iPublishSourcesView) {
                        @Override
                        public void onSuccess(BaseModel<String> model) {
                            iPublishSourcesView.success();
                        }
                    });
        }else{
            sourceServiceApi.publishSources(params,productImage,docs)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseModel<String>>(iPublishSourcesView) {
                        @Override
                        public void onSuccess(BaseModel<String> model) {
                            iPublishSourcesView.success();
                        }
                    });

        }

    }

    /**
     * Deletes a remote image by url. tag and position are only echoed back to view.delete, which
     * takes them in the order position, tag.
     */
    public void delete(String url,String tag,int position){
        topicServiceApi.deleteImage(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<String>>(iPublishSourcesView) {
                    @Override
                    public void onSuccess(BaseModel<String> stringBaseModel) {
                        iPublishSourcesView.delete(position,tag);
                    }
                });
    }
}
