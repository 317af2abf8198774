/*
 * Carries one entry of nine Strings, one int and one boolean through plain getters and setters. It
 * implements Serializable, so an instance can be written out whole with standard Java
 * serialization.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

public class WheatBean implements Serializable {
    /**
     * uid and touid are separate values, and neither setter touches the other.
     */
    private String uid;
    private String touid;
    private String uname;
    private String uhead;
    /**
     * action, state and push are free text and their setters accept any value, so a caller that
     * switches on them must also handle null and unexpected strings.
     */
    private String action;
    private String state;
    private String push;
    private String playurl;
    /**
     * playitems is one String, not a collection.
     */
    private String playitems;
    /**
     * The field and both accessors are spelled postion, getPostion and setPostion, and the field
     * is 0 when never set.
     */
    private int postion;
    /**
     * loading starts false and is only a stored flag, since nothing in this class changes it on
     * its own.
     */
    private boolean loading;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUhead() {
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getPlayitems() {
        return playitems;
    }

    public void setPlayitems(String playitems) {
        this.playitems = playitems;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
