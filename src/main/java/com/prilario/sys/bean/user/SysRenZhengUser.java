/*
 * Holds twenty-eight String fields, all prefixed ac_ except allow_time. Each has a plain getter
 * and setter that store and return the value unchanged, with no validation, defaults or
 * conversion. Unlike SysLoginUser it is not Parcelable and declares no constructor, so only the
 * implicit no-argument one exists and every field starts null.
 */
package com.prilario.sys.bean.user;

public class SysRenZhengUser {

    /**
     * Values that look numeric, dated or like image references are still plain Strings, so any
     * parsing or formatting happens in callers.
     */
    private String ac_address;
    private String ac_allow;
    private String ac_company;
    private String ac_created_time;
    private String ac_free;
    private String ac_friend_id;
    private String ac_id;
    private String ac_idcard;
    private String ac_job;
    private String ac_pay_id;
    private String ac_people;
    private String ac_read;
    private String ac_role_id;
    private String ac_servercompany;
    private String ac_sex;
    private String ac_shengchan_image;
    private String ac_show;
    private String ac_tel;
    private String ac_tname;
    private String ac_update_time;
    private String ac_user_id;
    private String ac_user_phone;
    private String ac_user_tel;
    private String ac_ut_id;
    private String ac_verygood;
    private String ac_workage;
    private String ac_yingye_image;
    private String allow_time;

    public String getAc_address() {
        return ac_address;
    }

    public String getAc_allow() {
        return ac_allow;
    }

    public String getAc_company() {
        return ac_company;
    }

    public String getAc_created_time() {
        return ac_created_time;
    }

    public String getAc_free() {
        return ac_free;
    }

    public String getAc_friend_id() {
        return ac_friend_id;
    }

    public String getAc_id() {
        return ac_id;
    }

    public String getAc_idcard() {
        return ac_idcard;
    }

    public String getAc_job() {
        return ac_job;
    }

    public String getAc_pay_id() {
        return ac_pay_id;
    }

    public String getAc_people() {
        return ac_people;
    }

    public String getAc_read() {
        return ac_read;
    }

    public String getAc_role_id() {
        return ac_role_id;
    }

    public String getAc_servercompany() {
        return ac_servercompany;
    }

    public String getAc_sex() {
        return ac_sex;
    }

    public String getAc_shengchan_image() {
        return ac_shengchan_image;
    }

    public String getAc_show() {
        return ac_show;
    }

    public String getAc_tel() {
        return ac_tel;
    }

    public String getAc_tname() {
        return ac_tname;
    }

    public String getAc_update_time() {
        return ac_update_time;
    }

    public String getAc_user_id() {
        return ac_user_id;
    }

    public String getAc_user_phone() {
        return ac_user_phone;
    }

    public String getAc_user_tel() {
        return ac_user_tel;
    }

    public String getAc_ut_id() {
        return ac_ut_id;
    }

    public String getAc_verygood() {
        return ac_verygood;
    }

    public String getAc_workage() {
        return ac_workage;
    }

    public String getAc_yingye_image() {
        return ac_yingye_image;
    }

    /**
     * allow_time breaks the ac_ prefix pattern, and its accessor names follow the field name as it
     * stands.
     */
    public String getAllow_time() {
        return allow_time;
    }

    /**
     * Setters accept null and overwrite without checks, and setting one field leaves every other
     * field untouched.
     */
    public void setAc_address(String ac_address) {
        this.ac_address = ac_address;
    }

    public void setAc_allow(String ac_allow) {
        this.ac_allow = ac_allow;
    }

    public void setAc_company(String ac_company) {
        this.ac_company = ac_company;
    }

    public void setAc_created_time(String ac_created_time) {
        this.ac_created_time = ac_created_time;
    }

    public void setAc_free(String ac_free) {
        this.ac_free = ac_free;
    }

    public void setAc_friend_id(String ac_friend_id) {
        this.ac_friend_id = ac_friend_id;
    }

    public void setAc_id(String ac_id) {
        this.ac_id = ac_id;
    }

    public void setAc_idcard(String ac_idcard) {
        this.ac_idcard = ac_idcard;
    }

    public void setAc_job(String ac_job) {
        this.ac_job = ac_job;
    }

    public void setAc_pay_id(String ac_pay_id) {
        this.ac_pay_id = ac_pay_id;
    }

    public void setAc_people(String ac_people) {
        this.ac_people = ac_people;
    }

    public void setAc_read(String ac_read) {
        this.ac_read = ac_read;
    }

    public void setAc_role_id(String ac_role_id) {
        this.ac_role_id = ac_role_id;
    }

    public void setAc_servercompany(String ac_servercompany) {
        this.ac_servercompany = ac_servercompany;
    }

    public void setAc_sex(String ac_sex) {
        this.ac_sex = ac_sex;
    }

    public void setAc_shengchan_image(String ac_shengchan_image) {
        this.ac_shengchan_image = ac_shengchan_image;
    }

    public void setAc_show(String ac_show) {
        this.ac_show = ac_show;
    }

    public void setAc_tel(String ac_tel) {
        this.ac_tel = ac_tel;
    }

    public void setAc_tname(String ac_tname) {
        this.ac_tname = ac_tname;
    }

    public void setAc_update_time(String ac_update_time) {
        this.ac_update_time = ac_update_time;
    }

    public void setAc_user_id(String ac_user_id) {
        this.ac_user_id = ac_user_id;
    }

    public void setAc_user_phone(String ac_user_phone) {
        this.ac_user_phone = ac_user_phone;
    }

    public void setAc_user_tel(String ac_user_tel) {
        this.ac_user_tel = ac_user_tel;
    }

    public void setAc_ut_id(String ac_ut_id) {
        this.ac_ut_id = ac_ut_id;
    }

    public void setAc_verygood(String ac_verygood) {
        this.ac_verygood = ac_verygood;
    }

    public void setAc_workage(String ac_workage) {
        this.ac_workage = ac_workage;
    }

    public void setAc_yingye_image(String ac_yingye_image) {
        this.ac_yingye_image = ac_yingye_image;
    }

    public void setAllow_time(String allow_time) {
        this.allow_time = allow_time;
    }
}
