/*
 * Pairs a SysTopic, held by reference in info, with a commentstotal value kept as an unparsed
 * String; it is not Parcelable.
 */
package com.prilario.sys.bean.topic;

public class SysTopicContent {
    private String commentstotal;
    private SysTopic info;

    public String getCommentstotal() {
        return commentstotal;
    }

    public SysTopic getInfo() {
        return info;
    }

    public void setCommentstotal(String commentstotal) {
        this.commentstotal = commentstotal;
    }

    public void setInfo(SysTopic info) {
        this.info = info;
    }

    public SysTopicContent() {
    }
}
