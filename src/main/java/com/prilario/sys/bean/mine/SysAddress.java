/*
 * Holds seven string fields for an address record and declares itself Parcelable. CREATOR routes
 * createFromParcel to the Parcel constructor and newArray to a plain array allocation. All
 * accessors store and return values unchanged.
 */
package com.prilario.sys.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体类
 *
 */
public class SysAddress implements Parcelable {


    /*
        "s_id": "2", 收货地址ID
        "s_address": "上海市1", 详细地址
        "s_tel", 联系电话
        "s_default": 1, 是否为默认0-否1-是
        "s_created_time": 1498807488, 添加时间时间戳
        "s_updated_time": 1507026244, 修改收货地址时间时间戳
        "s_name": "0", 收货人姓名
     */

    private String s_id;
    private String s_address;
    private String s_tel;
    /**
     * s_default is stored as text; with the 0 and 1 codes documented above, a check should compare
     * against the string "1" rather than parse.
     */
    private String s_default;
    /**
     * Both time fields hold seconds-count timestamps as strings, for example 1498807488, and are
     * returned exactly as stored.
     */
    private String s_created_time;
    private String s_updated_time;
    private String s_name;

    /**
     * The no-argument constructor leaves every field null; callers fill the fields through the
     * setters.
     */
    public SysAddress() {
    }

    public String getS_address() {
        return s_address;
    }

    public String getS_created_time() {
        return s_created_time;
    }

    public String getS_default() {
        return s_default;
    }

    public String getS_id() {
        return s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_tel() {
        return s_tel;
    }

    public String getS_updated_time() {
        return s_updated_time;
    }

    public void setS_address(String s_address) {
        this.s_address = s_address;
    }

    public void setS_created_time(String s_created_time) {
        this.s_created_time = s_created_time;
    }

    public void setS_default(String s_default) {
        this.s_default = s_default;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public void setS_tel(String s_tel) {
        this.s_tel = s_tel;
    }

    public void setS_updated_time(String s_updated_time) {
        this.s_updated_time = s_updated_time;
    }

    public SysAddress(Parcel in) {
    }

    /**
     * CREATOR is the public static field Android looks up by name to rebuild instances; newArray
     * only allocates an array of the given size, filled with nulls.
     */
    public static final Creator<SysAddress> CREATOR = new Creator<SysAddress>() {
        @Override
        public SysAddress createFromParcel(Parcel source) {
            return new SysAddress(source);
        }

        @Override
        public SysAddress[] newArray(int size) {
            return new SysAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
