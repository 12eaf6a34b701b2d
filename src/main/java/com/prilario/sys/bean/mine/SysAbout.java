/*
 * Holds six string fields prefixed ab_, each exposed through a getter and setter that store and
 * return the value as is, without checks or conversion.
 */
package com.prilario.sys.bean.mine;

/**
 * 实体类
 *
 */
public class SysAbout {


    /**
     * ab_address : seterg
     * ab_created_time : 1497346719
     * ab_email
     * ab_hotline
     * ab_id : 1
     * ab_updated_time : 1497346719
     */

    private String ab_address;
    /**
     * The sample above shows a seconds-count timestamp such as 1497346719 kept as a string, so
     * callers must convert it before doing any date arithmetic.
     */
    private String ab_created_time;
    private String ab_email;
    private String ab_hotline;
    /**
     * ab_id is a String even though the sample value is 1, so comparisons must use equals on the
     * text rather than numeric equality.
     */
    private String ab_id;
    /**
     * Uses the same seconds-count text format as ab_created_time; the two are independent, and
     * nothing here updates one from the other.
     */
    private String ab_updated_time;

    public String getAb_address() {
        return ab_address;
    }

    public String getAb_created_time() {
        return ab_created_time;
    }

    public String getAb_email() {
        return ab_email;
    }

    public String getAb_hotline() {
        return ab_hotline;
    }

    public String getAb_id() {
        return ab_id;
    }

    public String getAb_updated_time() {
        return ab_updated_time;
    }

    public void setAb_address(String ab_address) {
        this.ab_address = ab_address;
    }

    public void setAb_created_time(String ab_created_time) {
        this.ab_created_time = ab_created_time;
    }

    public void setAb_email(String ab_email) {
        this.ab_email = ab_email;
    }

    public void setAb_hotline(String ab_hotline) {
        this.ab_hotline = ab_hotline;
    }

    public void setAb_id(String ab_id) {
        this.ab_id = ab_id;
    }

    public void setAb_updated_time(String ab_updated_time) {
        this.ab_updated_time = ab_updated_time;
    }
}
