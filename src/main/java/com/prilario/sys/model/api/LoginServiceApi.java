/*
 * Creates a user-service proxy from the base class's Retrofit on construction and can be built by
 * injection through its annotated constructor.
 */
package com.prilario.sys.model.api;

import com.prilario.sys.model.BaseApi;
import com.prilario.sys.model.iservice.UserService;

import javax.inject.Inject;

public class LoginServiceApi extends BaseApi {

    UserService userService=getRetrofit().create(UserService.class);

    @Inject
    public LoginServiceApi() {
    }


}
