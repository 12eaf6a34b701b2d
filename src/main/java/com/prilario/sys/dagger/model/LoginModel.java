/*
 * Dagger module that supplies a newly constructed LoginServiceApi every time the binding is
 * requested.
 */
package com.prilario.sys.dagger.model;

import com.prilario.sys.model.api.LoginServiceApi;

import dagger.Provides;

@dagger.Module
public class LoginModel {
    @Provides
    public LoginServiceApi loginServiceApi(){
        return new LoginServiceApi();
    }
}
