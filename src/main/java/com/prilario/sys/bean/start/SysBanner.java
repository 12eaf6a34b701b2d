package com.prilario.sys.bean.start;

/**
 * A banner picture and the link it opens.
 */
public class SysBanner {
    private String ad_image; //图片
    private String ad_link; //链接

    public String getAd_image() {
        return ad_image;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }
}
