/*
 * Holds three Strings for a share: link, title and picture. They are plain getters and setters
 * with no checks.
 */
package com.prilario.sys.bean.task;

/**
 * What a task share shows.
 */
public class SysTaskShare {
    private String url;
    private String title;
    private String image;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
