/*
 * Declares the contract that DaggerAddressContentComponent implements to inject
 * AddressContentActivity.
 */
package com.prilario.sys.dagger.component.mine.address;

import com.prilario.sys.dagger.AppComponent;
import com.prilario.sys.dagger.model.MainModule;
import com.prilario.sys.dagger.scope.MainScope;
import com.prilario.sys.view.activity.mine.address.AddressContentActivity;

import dagger.Component;

@MainScope
@Component(dependencies = {AppComponent.class},modules = {MainModule.class})
public interface AddressContentComponent {
    // The implementation supplies SharedPreferences, a Context and an AddressContentPresenter.
    void inject(AddressContentActivity addressContentActivity);
}
