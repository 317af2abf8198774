/*
 * Holds four string fields with plain accessors. live_status is text, not a boolean or enum, so
 * any state check depends on callers comparing its exact string, and it is null until set.
 */
package com.norvarel.xingshuo.m.bean;

public class Boss {
    private String anchor_id;
    private String title;
    private String thumb;
    private String live_status;

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }
}
