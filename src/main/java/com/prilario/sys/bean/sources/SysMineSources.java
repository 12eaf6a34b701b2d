/*
 * One inquiry row held as thirteen String fields behind plain getters and setters, with no logic.
 * The s_ fields describe the inquiry itself. m_title, r_product_images and the unprefixed time,
 * address and paymethod sit beside them in the same flat object.
 */
package com.prilario.sys.bean.sources;

/**
 * An inquiry (询单) of the user on a source.
 */
public class SysMineSources {
    /**
     * Identifies the inquiry as text.
     */
    private String s_id;
    /**
     * Quantity, price and cycle are all Strings, so parse them before any math.
     */
    private String s_number; //数量
    private String s_price; //价格
    private String s_cycle; //周期
    /**
     * The state is text; nothing here limits it to a set of values.
     */
    private String s_status; //状态
    private String s_rejected_reason; //拒绝理由
    /**
     * A separate field from time below; each keeps only what was set.
     */
    private String s_created_time; //创建时间
    private String s_company_out; //公司
    private String m_title; //标题
    private String time; //时间
    private String address; //地址
    private String paymethod; //支付方式
    /**
     * One String whatever the number of pictures; splitting it, if needed, is left to the reader.
     */
    private String r_product_images; //图片

    public String getS_id() {
        return s_id;
    }

    public String getS_number() {
        return s_number;
    }

    public String getS_price() {
        return s_price;
    }

    public String getS_cycle() {
        return s_cycle;
    }

    public String getS_status() {
        return s_status;
    }

    public String getS_rejected_reason() {
        return s_rejected_reason;
    }

    public String getS_created_time() {
        return s_created_time;
    }

    public String getS_company_out() {
        return s_company_out;
    }

    public String getM_title() {
        return m_title;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getR_product_images() {
        return r_product_images;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setS_number(String s_number) {
        this.s_number = s_number;
    }

    public void setS_price(String s_price) {
        this.s_price = s_price;
    }

    public void setS_cycle(String s_cycle) {
        this.s_cycle = s_cycle;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }

    public void setS_rejected_reason(String s_rejected_reason) {
        this.s_rejected_reason = s_rejected_reason;
    }

    public void setS_created_time(String s_created_time) {
        this.s_created_time = s_created_time;
    }

    public void setS_company_out(String s_company_out) {
        this.s_company_out = s_company_out;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setR_product_images(String r_product_images) {
        this.r_product_images = r_product_images;
    }
}
