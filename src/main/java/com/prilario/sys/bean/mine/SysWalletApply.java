/*
 * Holds one withdrawal application as twelve strings, with getters and setters that store and
 * return each value unchanged. The raw status code and its display text, w_status and
 * w_status_str, are separate fields, and nothing here keeps them in step.
 */
package com.prilario.sys.bean.mine;

/**
 * 实体类
 *
 */
public class SysWalletApply {
/*

    "w_id": "1", ID
    "w_user_id": "1", 系统会员ID
    "w_moneys": "57.50", 提现金额
    "w_status": "1", 提现状态 0未处理1已处理
    "w_created_time": "1495597813", 提现申请时间
    "w_audit_uid": "1", 管理员审核用户ID 后台管理系统会员ID
    "w_audit_time": "1495598633", 管理员审核时间
    "w_status_str": "已处理", 提现状态
    "w_remark": "提现备注",
    "w_memo": "这里是备注信息kjkjkj",
    "w_audit_remark": "审核备注"

 */

    private String w_id;
    private String w_user_id;
    /**
     * The amount stays a decimal string such as 57.50; parsing it with BigDecimal keeps the two
     * decimal places that a double could round.
     */
    private String w_moneys;
    /**
     * w_status holds 0 or 1 as text, so compare it with equals("1") rather than parsing it.
     */
    private String w_status;

    /**
     * This getter sits above the field it returns; declaration order inside a class does not
     * matter to Java, so the field is still in scope.
     */
    public String getW_status_str() {
        return w_status_str;
    }

    private String w_created_time;
    /**
     * w_updated_time has no entry in the sample above; it stays null unless setW_updated_time is
     * called.
     */
    private String w_updated_time;
    private String w_audit_uid;
    /**
     * Audit and creation times are seconds-count timestamps kept as strings, for example
     * 1495598633, so multiply by 1000 before building a java.util.Date.
     */
    private String w_audit_time;
    private String w_status_str;
    private String w_remark;
    private String w_memo;
    private String w_audit_remark;

    public String getW_audit_remark() {
        return w_audit_remark;
    }

    public String getW_audit_time() {
        return w_audit_time;
    }

    public String getW_audit_uid() {
        return w_audit_uid;
    }

    public String getW_created_time() {
        return w_created_time;
    }

    public String getW_id() {
        return w_id;
    }

    public String getW_memo() {
        return w_memo;
    }

    public String getW_moneys() {
        return w_moneys;
    }

    public String getW_remark() {
        return w_remark;
    }

    public String getW_status() {
        return w_status;
    }

    public String getW_updated_time() {
        return w_updated_time;
    }

    public String getW_user_id() {
        return w_user_id;
    }

    public void setW_audit_remark(String w_audit_remark) {
        this.w_audit_remark = w_audit_remark;
    }

    public void setW_audit_time(String w_audit_time) {
        this.w_audit_time = w_audit_time;
    }

    public void setW_audit_uid(String w_audit_uid) {
        this.w_audit_uid = w_audit_uid;
    }

    public void setW_created_time(String w_created_time) {
        this.w_created_time = w_created_time;
    }

    public void setW_id(String w_id) {
        this.w_id = w_id;
    }

    public void setW_memo(String w_memo) {
        this.w_memo = w_memo;
    }

    public void setW_moneys(String w_moneys) {
        this.w_moneys = w_moneys;
    }

    public void setW_remark(String w_remark) {
        this.w_remark = w_remark;
    }

    public void setW_status(String w_status) {
        this.w_status = w_status;
    }

    public void setW_status_str(String w_status_str) {
        this.w_status_str = w_status_str;
    }

    public void setW_updated_time(String w_updated_time) {
        this.w_updated_time = w_updated_time;
    }

    public void setW_user_id(String w_user_id) {
        this.w_user_id = w_user_id;
    }
}
