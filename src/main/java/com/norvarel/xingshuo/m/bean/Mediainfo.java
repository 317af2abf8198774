/*
 * Holds one playable entry: a playurl String, a duration String and a boolean selection flag.
 * duration is stored as text, so summing entries needs parsing first.
 */
package com.norvarel.xingshuo.m.bean;

public class Mediainfo {
    private String playurl;
    private String duration;
    /**
     * Defaults to false and only changes through setSelctor; no method in this class reads it.
     */
    private boolean selctor;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isSelctor() {
        return selctor;
    }

    public void setSelctor(boolean selctor) {
        this.selctor = selctor;
    }
}
