/*
 * Holds three string fields, cover, title and url, with plain getters and setters; no field is
 * checked or defaulted, so each stays null until set.
 */
package com.norvarel.xingshuo.m.bean;

public class Advertising {
    private String cover;
    private String title;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
