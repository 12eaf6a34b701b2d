/*
 * Loads the data for an entry's detail screen: the tasks linked to a product, the entry's content,
 * and user info for the publisher section. Each method sends one independent request and hands the
 * result to the view on the main thread. registerView must therefore have been called first. The
 * two service fields are assigned by field injection after the empty constructor runs.
 */
package com.prilario.sys.presenter.sources;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.ObjectBean;
import com.prilario.sys.bean.SysUserInfo;
import com.prilario.sys.bean.sources.SysSources;
import com.prilario.sys.bean.sources.SysSourcesPayType;
import com.prilario.sys.bean.task.SysTask;
import com.prilario.sys.common.BaseSubscriber;
import com.prilario.sys.model.api.SourceServiceApi;
import com.prilario.sys.model.api.UserServiceApi;
import com.prilario.sys.presenter.ipresenter.BasePresenter;
import com.prilario.sys.view.iview.sources.ISourcesContentView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SourcesContentPresenter implements BasePresenter<ISourcesContentView> {
    private ISourcesContentView iSourcesContentView;

    @Inject
    public SourcesContentPresenter(){}

    @Inject
    public SourceServiceApi sourceServiceApi;
    @Inject
    public UserServiceApi userServiceApi;

    @Override
    public void registerView(ISourcesContentView view) {
        iSourcesContentView=view;
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取任务
     */
    public void findTask(String pId){
        // Converts each task into a SysSourcesPayType for loadTask. c_id joins m_id and m_number
        // with "#" (id 12 and number 3 give "12#3"), and c_category takes the title.
        sourceServiceApi.findTask(pId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<List<SysTask>>>(iSourcesContentView) {
                    @Override
                    public void onSuccess(BaseModel<List<SysTask>> listBaseModel) {
                        List<SysSourcesPayType> list=new ArrayList<>();
                        for(SysTask sysTask :listBaseModel.getData()){
                            SysSourcesPayType sysSourcesPayType=new SysSourcesPayType();
                            sysSourcesPayType.setC_id(sysTask.getM_id()+"#"+sysTask.getM_number());
                            sysSourcesPayType.setC_category(sysTask.getM_title());
                            list.add(sysSourcesPayType);
                        }
                        iSourcesContentView.loadTask(list);
                    }
                });
    }
    /**
     * 填充详情
     */
    public void loadContent(String id){
        // Fetches the entry by id and passes its data to the view's loadContent.
        sourceServiceApi.getContent(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysSources>>(iSourcesContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysSources> sysSources) {
                        iSourcesContentView.loadContent(sysSources.getData());
                    }
                });
    }
    /**
     * 填充发布人信息
     */
    public void loadUser(){
        // Takes no id, so the request carries no parameters chosen by this presenter. The returned
        // user data goes to loadUserInfo.
        userServiceApi.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseModel<SysUserInfo>>(iSourcesContentView) {
                    @Override
                    public void onSuccess(BaseModel<SysUserInfo> model) {
                        iSourcesContentView.loadUserInfo(model.getData());
                    }
                });
    }
}
