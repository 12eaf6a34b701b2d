/*
 * Holds the profile fields in plain getters and setters with no logic or checks. Each value is a
 * String, balance and status included, so any number or state must be parsed or compared as text
 * by the caller.
 */
package com.prilario.sys.bean;

/**
 * The logged-in user as the server shows it, with role, certification and wallet.
 */
public class SysUserInfo {
    private String u_username; //手机号
    private String u_nickname; //昵称
    private String u_headimg; //头像
    private String u_role_id; //角色
    /**
     * Kept as text, not a boolean or enum.
     */
    private String ac_allow; //认证状态
    /**
     * A String, so parse it before doing any arithmetic.
     */
    private String u_balance; //余额
    /**
     * Same field name as the account in SysZhiFuUser.
     */
    private String pa_account; //绑定的支付账号

    public String getU_username() {
        return u_username;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public String getU_role_id() {
        return u_role_id;
    }

    public String getAc_allow() {
        return ac_allow;
    }

    public String getU_balance() {
        return u_balance;
    }

    public String getPa_account() {
        return pa_account;
    }

    public void setU_username(String u_username) {
        this.u_username = u_username;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public void setU_role_id(String u_role_id) {
        this.u_role_id = u_role_id;
    }

    public void setAc_allow(String ac_allow) {
        this.ac_allow = ac_allow;
    }

    public void setU_balance(String u_balance) {
        this.u_balance = u_balance;
    }

    public void setPa_account(String pa_account) {
        this.pa_account = pa_account;
    }
}
