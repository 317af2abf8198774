/*
 * Holds an aid, a name and a share_url, all Strings that are set and read as given; any field
 * never set reads as null.
 */
package com.norvarel.xingshuo.m.bean;

public class ShareInfo {
    private String aid;
    private String name;
    private String share_url;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
