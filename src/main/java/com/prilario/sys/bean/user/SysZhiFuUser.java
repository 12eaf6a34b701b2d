/*
 * Holds the bound pay account as three String fields: phone, name and account number. Plain
 * getters and setters, with nothing checked.
 */
package com.prilario.sys.bean.user;

/**
 * The pay account bound to the user.
 */
public class SysZhiFuUser {
    private String pa_phone; //手机号
    private String pa_name; //姓名
    private String pa_account; //账号

    public String getPa_phone() {
        return pa_phone;
    }

    public String getPa_name() {
        return pa_name;
    }

    public String getPa_account() {
        return pa_account;
    }

    public void setPa_phone(String pa_phone) {
        this.pa_phone = pa_phone;
    }

    public void setPa_name(String pa_name) {
        this.pa_name = pa_name;
    }

    public void setPa_account(String pa_account) {
        this.pa_account = pa_account;
    }
}
