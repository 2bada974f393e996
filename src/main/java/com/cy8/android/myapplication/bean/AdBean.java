package com.cy8.android.myapplication.bean;

/** One ad of an ad space or of the mall banners. */
public class AdBean {
    private String image;
    private String link;
    private String link_type;
    private String url;
    private String url_type;

    public String getImage() { return image; }
    public String getLink() { return link; }
    public String getLink_type() { return link_type; }
    public String getUrl() { return url; }
    public String getUrl_type() { return url_type; }
}
