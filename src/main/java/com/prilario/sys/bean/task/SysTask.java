/*
 * Holds one reward task as string fields, a boolean receive flag, a nested SysUserInfo and a long
 * id, with a getter and setter for each. Extending LitePal's DataSupport lets instances be stored
 * as rows, and Parcelable with CREATOR lets them travel in a Parcel. Nothing is validated or
 * computed: status codes, amounts and times are raw strings, and values read back exactly as set.
 */
package com.prilario.sys.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilario.sys.bean.SysUserInfo;

import org.litepal.crud.DataSupport;

/**
 * 任务列表
 */

public class SysTask extends DataSupport implements Parcelable {
/**
 * Local long id, separate from the string m_id; neither is derived from the other.
 */
private long id;

    /*任务状态(4--已经终止,3--悬赏被中标,2-已经支付,1-未付款)*/
    private String m_status;
    /*最终停止时间*/
    private String m_stop_time;
    /*是否登陆人是否领取了该悬赏任务*/
    private boolean l_user_receive_status;
    /*拒绝的原因*/
    private String m_rejected_reason;
    /*字段balance,所剩余额*/
    private String m_residue;
    /*付款金额*/
    private String m_payed;
    /*押约金额*/
    private String m_prepay;
    /*创建用户的用户名*/
    private String m_u_name;
    /*总付款金额*/
    private String m_total_amount;
    /*创建用户的电话*/
    private String m_u_tel;
    /*创建用户的地址*/
    private String m_u_address;
    /*创建时间*/
    private String m_created_time;
    /*悬赏ID*/
    private String m_id;
    /*悬赏标题*/
    private String m_title;
    /*悬赏描述*/
    private String m_description;
    /*悬赏样品*/
    private String m_yangpin;
    /*数量*/
    private String m_number;
    /*样品状态*/
    private String m_xingtai;
    /*福利等级*/
    private String m_fengwei;
    /*成本/kg*/
    private String m_chengben;
    /*包装*/
    private String m_baozhuang;
    /*公益*/
    private String m_gongyi;
    /*隔离*/
    private String m_geige;
    /*18兑标*/
    private String m_duibiao;
    /*18其他*/
    private String m_other;
    /*悬赏分类id*/
    private String fenleiId;

    /*悬赏图片*/
    private String m_image;

    /**
     * Nested creator object; the getter returns the same reference that was set, so edits made
     * through it change this task's copy too.
     */
    private SysUserInfo userinfo;

    public String getFenleiId() {
        return fenleiId;
    }

    public void setFenleiId(String fenleiId) {
        this.fenleiId = fenleiId;
    }

    /**
     * Returns the raw status string, so the codes in the field comment must be compared as strings
     * such as "4", not as ints; an unset status is null.
     */
    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public String getM_stop_time() {
        return m_stop_time;
    }

    public void setM_stop_time(String m_stop_time) {
        this.m_stop_time = m_stop_time;
    }

    /**
     * A primitive boolean, so an unset flag reads as false, the same as for a task the user has
     * not received.
     */
    public boolean getL_user_receive_status() {
        return l_user_receive_status;
    }

    public void setL_user_receive_status(boolean l_user_receive_status) {
        this.l_user_receive_status = l_user_receive_status;
    }

    public SysUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(SysUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public String getM_rejected_reason() {
        return m_rejected_reason;
    }

    public void setM_rejected_reason(String m_rejected_reason) {
        this.m_rejected_reason = m_rejected_reason;
    }

    /**
     * Residue, paid, prepay and total amounts are separate strings; none is recomputed from the
     * others, so a change to one leaves the rest as they were.
     */
    public String getM_residue() {
        return m_residue;
    }

    public void setM_residue(String m_residue) {
        this.m_residue = m_residue;
    }

    public String getM_payed() {
        return m_payed;
    }

    public void setM_payed(String m_payed) {
        this.m_payed = m_payed;
    }

    public String getM_prepay() {
        return m_prepay;
    }

    public void setM_prepay(String m_prepay) {
        this.m_prepay = m_prepay;
    }

    /**
     * m_u_name, m_u_tel and m_u_address sit beside userinfo but are not filled from it, so the two
     * may disagree.
     */
    public String getM_u_name() {
        return m_u_name;
    }

    public void setM_u_name(String m_u_name) {
        this.m_u_name = m_u_name;
    }

    public String getM_total_amount() {
        return m_total_amount;
    }

    public void setM_total_amount(String m_total_amount) {
        this.m_total_amount = m_total_amount;
    }

    public String getM_u_tel() {
        return m_u_tel;
    }

    public void setM_u_tel(String m_u_tel) {
        this.m_u_tel = m_u_tel;
    }

    public String getM_u_address() {
        return m_u_address;
    }

    public void setM_u_address(String m_u_address) {
        this.m_u_address = m_u_address;
    }

    /**
     * Times, like m_stop_time, are unparsed strings with no ordering check between them.
     */
    public String getM_created_time() {
        return m_created_time;
    }

    public void setM_created_time(String m_created_time) {
        this.m_created_time = m_created_time;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getM_title() {
        return m_title;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public String getM_description() {
        return m_description;
    }

    public void setM_description(String m_description) {
        this.m_description = m_description;
    }

    public String getM_yangpin() {
        return m_yangpin;
    }

    public void setM_yangpin(String m_yangpin) {
        this.m_yangpin = m_yangpin;
    }

    public String getM_number() {
        return m_number;
    }

    public void setM_number(String m_number) {
        this.m_number = m_number;
    }

    public String getM_xingtai() {
        return m_xingtai;
    }

    public void setM_xingtai(String m_xingtai) {
        this.m_xingtai = m_xingtai;
    }

    public String getM_fengwei() {
        return m_fengwei;
    }

    public void setM_fengwei(String m_fengwei) {
        this.m_fengwei = m_fengwei;
    }

    public String getM_chengben() {
        return m_chengben;
    }

    public void setM_chengben(String m_chengben) {
        this.m_chengben = m_chengben;
    }

    public String getM_baozhuang() {
        return m_baozhuang;
    }

    public void setM_baozhuang(String m_baozhuang) {
        this.m_baozhuang = m_baozhuang;
    }

    public String getM_gongyi() {
        return m_gongyi;
    }

    public void setM_gongyi(String m_gongyi) {
        this.m_gongyi = m_gongyi;
    }

    public String getM_geige() {
        return m_geige;
    }

    public void setM_geige(String m_geige) {
        this.m_geige = m_geige;
    }

    public String getM_duibiao() {
        return m_duibiao;
    }

    public void setM_duibiao(String m_duibiao) {
        this.m_duibiao = m_duibiao;
    }

    public String getM_other() {
        return m_other;
    }

    public void setM_other(String m_other) {
        this.m_other = m_other;
    }

    public String getM_image() {
        return m_image;
    }

    public void setM_image(String m_image) {
        this.m_image = m_image;
    }

    /**
     * A long, unlike the int id in SysSources, so code that handles both must not assume one id
     * type.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public SysTask(Parcel in) {

    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public SysTask() {
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding a task from a
     * Parcel; newArray returns an array whose slots are all null.
     */
    public static final Creator<SysTask> CREATOR = new Creator<SysTask>() {
        @Override
        public SysTask createFromParcel(Parcel in) {
            return new SysTask(in);
        }

        @Override
        public SysTask[] newArray(int size) {
            return new SysTask[size];
        }
    };
}
