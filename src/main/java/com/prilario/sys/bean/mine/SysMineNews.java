/*
 * One message row held as five String fields behind plain getters and setters, with no checks or
 * conversion.
 */
package com.prilario.sys.bean.mine;

/**
 * A message of the user's message list.
 */
public class SysMineNews {
    /**
     * Identifies the message; it is a String, not a number.
     */
    private String me_id;
    private String me_type; //消息类型
    private String me_name; //标题
    private String me_content; //内容
    /**
     * Kept as text exactly as set; nothing here parses it into a date.
     */
    private String me_created_time; //时间

    public String getMe_id() {
        return me_id;
    }

    public String getMe_type() {
        return me_type;
    }

    public String getMe_name() {
        return me_name;
    }

    public String getMe_content() {
        return me_content;
    }

    public String getMe_created_time() {
        return me_created_time;
    }

    public void setMe_id(String me_id) {
        this.me_id = me_id;
    }

    public void setMe_type(String me_type) {
        this.me_type = me_type;
    }

    public void setMe_name(String me_name) {
        this.me_name = me_name;
    }

    public void setMe_content(String me_content) {
        this.me_content = me_content;
    }

    public void setMe_created_time(String me_created_time) {
        this.me_created_time = me_created_time;
    }
}
