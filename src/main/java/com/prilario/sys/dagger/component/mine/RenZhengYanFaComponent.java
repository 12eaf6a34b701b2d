/*
 * Declares the contract that DaggerRenZhengYanFaComponent implements to inject
 * RenZhengYanFaFragment.
 */
package com.prilario.sys.dagger.component.mine;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.fragment.mine.RenZhengYanFaFragment;

import dagger.Component;

/**
 * 认证页面的依赖注入
 *
 */
@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface RenZhengYanFaComponent{
    // The implementation supplies SharedPreferences and a RenZhengYanPresenter to the fragment.
    void inject(RenZhengYanFaFragment renZhengYanFaFragment);
}
