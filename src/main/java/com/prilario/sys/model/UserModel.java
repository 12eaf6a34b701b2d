/*
 * Checks login credentials locally against one fixed username and password pair, with no network
 * call.
 */
package com.prilario.sys.model;

import javax.inject.Inject;

public class UserModel {
    @Inject
    public UserModel(){
    }

    /**
     * Returns true only when both strings match exactly; a null username throws
     * NullPointerException.
     */
    public Boolean login(String username,String password){
        if (username.equals("demo_user")&&password.equals("PASSWORD_PLACEHOLDER")){
            return true;
        }else {
            return false;
        }
    }
}
