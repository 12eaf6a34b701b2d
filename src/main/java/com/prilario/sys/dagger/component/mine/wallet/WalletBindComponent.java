/*
 * Declares a MainScope component, backed by AppComponent and MainModule, whose only method injects
 * the members of a WalletBindPayActivity.
 */
package com.prilario.sys.dagger.component.mine.wallet;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.mine.wallet.WalletBindPayActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface WalletBindComponent{
    void inject(WalletBindPayActivity walletBindPayActivity);
}
