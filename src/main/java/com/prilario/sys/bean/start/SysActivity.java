/*
 * Holds one activity record as strings with getters and setters and makes it Parcelable; it
 * extends no Android Activity class despite its name. It carries two independent sets of display
 * fields, the at_-prefixed ones and the plain id, title and content, and nothing copies values
 * between them, so code must read whichever set was filled.
 */
package com.prilario.sys.bean.start;

import android.os.Parcel;
import android.os.Parcelable;

public class SysActivity  implements Parcelable {


    private String at_id;//活动id
    private String at_title;//活动标标题
    private String at_content; //活动内容
    private String at_flagsign;//活动标志
    private String at_image;//活动图片
    /**
     * Both times are kept as unparsed strings; nothing here checks that the end time falls after
     * the creation time.
     */
    private String created_time;//创建时间
    private String over_time;//结束时间
    private String id;//从启动页直接进入注册页面的id
    private String title; //标题
    private String content; //内容


    public String getAt_id() {
        return at_id;
    }

    public String getAt_title() {
        return at_title;
    }

    public String getAt_content() {
        return at_content;
    }

    public String getAt_flagsign() {
        return at_flagsign;
    }

    public String getAt_image() {
        return at_image;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setAt_id(String at_id) {
        this.at_id = at_id;
    }

    public void setAt_title(String at_title) {
        this.at_title = at_title;
    }

    public void setAt_content(String at_content) {
        this.at_content = at_content;
    }

    public void setAt_flagsign(String at_flagsign) {
        this.at_flagsign = at_flagsign;
    }

    public void setAt_image(String at_image) {
        this.at_image = at_image;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public SysActivity(Parcel in) {

    }

    /**
     * Explicit no-arg constructor, needed because declaring the Parcel constructor removes Java's
     * implicit one.
     */
    public SysActivity() {
    }

    /**
     * Android requires this public static CREATOR field, found by name, to rebuild instances from
     * a Parcel.
     */
    public static final Creator<SysActivity> CREATOR = new Creator<SysActivity>() {
        @Override
        public SysActivity createFromParcel(Parcel in) {
            return new SysActivity(in);
        }

        @Override
        public SysActivity[] newArray(int size) {
            return new SysActivity[size];
        }
    };
}
