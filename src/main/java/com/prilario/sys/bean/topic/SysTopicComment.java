/*
 * Carries one comment record's fields, c_content, c_id, c_user_id, c_user_tel, created_time,
 * u_headimg and u_nickname, all as Strings with plain getters and setters. It implements Android's
 * Parcelable through CREATOR, describeContents and a protected Parcel constructor.
 */
package com.prilario.sys.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class SysTopicComment implements Parcelable{
    private String c_content;
    private String c_id;
    private String c_user_id;
    private String c_user_tel;
    private String created_time;
    private String u_headimg;
    private String u_nickname;

    public String getC_content() {
        return c_content;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_user_id() {
        return c_user_id;
    }

    public String getC_user_tel() {
        return c_user_tel;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setC_content(String c_content) {
        this.c_content = c_content;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_user_id(String c_user_id) {
        this.c_user_id = c_user_id;
    }

    public void setC_user_tel(String c_user_tel) {
        this.c_user_tel = c_user_tel;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    /**
     * Leaves all seven fields null until their setters run.
     */
    public SysTopicComment() {
    }

    /**
     * Because this constructor is protected, code outside the package and subclasses gets
     * instances from a Parcel only through CREATOR.createFromParcel.
     */
    protected SysTopicComment(Parcel in) {
    }

    /**
     * Android reads this required public static field to recreate SysTopicComment objects and
     * arrays from a Parcel.
     */
    public static final Creator<SysTopicComment> CREATOR = new Creator<SysTopicComment>() {
        @Override
        public SysTopicComment createFromParcel(Parcel in) {
            return new SysTopicComment(in);
        }

        @Override
        public SysTopicComment[] newArray(int size) {
            return new SysTopicComment[size];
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
