package com.prilario.sys.event;

/**
 * Posted when a login or a binding went through.
 */
public class LoginSuccessEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
