package com.prilario.sys.event;

/**
 * Posted when the phone was bound to the WeChat account.
 */
public class BindSuccessEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
