/*
 * One news row: six String fields as set, and a boolean for local display use. There is no logic
 * here, and counts and like state are all text.
 */
package com.prilario.sys.bean.topic;

/**
 * Industry news (资讯); showSources is set on the phone only.
 */
public class SysConsult {
    private String n_id;
    private String n_title; //标题
    private String n_content; //内容
    private String n_image; //图片
    /**
     * Read and like counts are Strings, so parse them before comparing or adding.
     */
    private String n_read; //阅读数
    private String n_clickgood; //点赞数
    /**
     * Like state as text, not a boolean.
     */
    private String p_flaggood; //是否点赞
    /**
     * Defaults to false; it is set only through its setter.
     */
    private boolean showSources;

    public String getN_id() {
        return n_id;
    }

    public String getN_title() {
        return n_title;
    }

    public String getN_content() {
        return n_content;
    }

    public String getN_image() {
        return n_image;
    }

    public String getN_read() {
        return n_read;
    }

    public String getN_clickgood() {
        return n_clickgood;
    }

    public String getP_flaggood() {
        return p_flaggood;
    }

    public boolean isShowSources() {
        return showSources;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public void setN_image(String n_image) {
        this.n_image = n_image;
    }

    public void setN_read(String n_read) {
        this.n_read = n_read;
    }

    public void setN_clickgood(String n_clickgood) {
        this.n_clickgood = n_clickgood;
    }

    public void setP_flaggood(String p_flaggood) {
        this.p_flaggood = p_flaggood;
    }

    public void setShowSources(boolean showSources) {
        this.showSources = showSources;
    }
}
