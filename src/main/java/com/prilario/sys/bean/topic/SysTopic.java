/*
 * Holds one topic record as a mutable bean: twelve String fields plus a list of SysTopicPicture
 * entries, each read and written through a plain getter and setter with no checks or conversion.
 * It implements Android's Parcelable through the static CREATOR, describeContents and a Parcel
 * constructor.
 */
package com.prilario.sys.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SysTopic implements Parcelable {
    /**
     * Every value is kept as a String, including those that look like counts, flags or times, so
     * callers must parse them and handle null themselves.
     */
    private String p_clickgood;
    private String p_comments;
    private String p_content;
    private String p_created_time;
    private String p_flaggood;
    private String p_id;
    /**
     * p_images and sysTopicPictureList are independent: no code here fills the list from this
     * string or keeps the two in step.
     */
    private String p_images;
    private String p_read;
    private String p_title;
    private String p_zhuanfa;
    private String u_headimg;
    private String u_nickname;
    private List<SysTopicPicture> sysTopicPictureList;

    public String getP_clickgood() {
        return p_clickgood;
    }

    public String getP_comments() {
        return p_comments;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_created_time() {
        return p_created_time;
    }

    public String getP_flaggood() {
        return p_flaggood;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_images() {
        return p_images;
    }

    public String getP_read() {
        return p_read;
    }

    public String getP_title() {
        return p_title;
    }

    public String getP_zhuanfa() {
        return p_zhuanfa;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setP_clickgood(String p_clickgood) {
        this.p_clickgood = p_clickgood;
    }

    public void setP_comments(String p_comments) {
        this.p_comments = p_comments;
    }

    public void setP_content(String p_content) {
        this.p_content = p_content;
    }

    public void setP_created_time(String p_created_time) {
        this.p_created_time = p_created_time;
    }

    public void setP_flaggood(String p_flaggood) {
        this.p_flaggood = p_flaggood;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public void setP_images(String p_images) {
        this.p_images = p_images;
    }

    public void setP_read(String p_read) {
        this.p_read = p_read;
    }

    public void setP_title(String p_title) {
        this.p_title = p_title;
    }

    public void setP_zhuanfa(String p_zhuanfa) {
        this.p_zhuanfa = p_zhuanfa;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * it is null until the setter runs.
     */
    public List<SysTopicPicture> getSysTopicPictureList() {
        return sysTopicPictureList;
    }

    public void setSysTopicPictureList(List<SysTopicPicture> sysTopicPictureList) {
        this.sysTopicPictureList = sysTopicPictureList;
    }

    /**
     * Leaves every field null, including the picture list.
     */
    public SysTopic() {

    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<SysTopic> CREATOR = new Creator<SysTopic>() {
        @Override
        public SysTopic createFromParcel(Parcel source) {
            return new SysTopic(source);
        }

        @Override
        public SysTopic[] newArray(int size) {
            return new SysTopic[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public SysTopic(Parcel in) {

    }
}
