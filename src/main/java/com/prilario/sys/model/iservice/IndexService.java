/*
 * Declares one POST with no body fields that fetches the banner list wrapped in BaseModel.
 */
package com.prilario.sys.model.iservice;

import com.prilario.sys.bean.BaseModel;
import com.prilario.sys.bean.start.SysBanner;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.POST;

public interface IndexService {

    @POST("v1/indexbanner/")
    Flowable<BaseModel<List<SysBanner>>> getBanner();//横幅
}
