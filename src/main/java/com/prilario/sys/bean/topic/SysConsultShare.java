/*
 * Holds the link, title and body text of a share as three plain String fields. They are read and
 * written through getters and setters with no checks.
 */
package com.prilario.sys.bean.topic;

/**
 * What a news, topic or event share shows.
 */
public class SysConsultShare {
    private String url;
    private String title;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
