package com.prilario.sys;

import android.content.Context;

import com.alnora.baseproject.XBasicLibInit;
import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.DaggerAppComponent;
import com.prilario.sys.dagger.model.AppModule;

import org.litepal.LitePal;
import org.ralvano.retrofit.library.RetrofitApplication;

/**
 * The app's Application: builds the AppComponent every screen injects itself from, and hands out
 * its Context through RetrofitApplication's static one.
 */
public class SysApplication extends RetrofitApplication {

    private AppComponent appComponent;

    public static Context instance() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XBasicLibInit.init(this, XBasicLibInit.isDebug());
        LitePal.initialize(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
