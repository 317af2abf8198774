/*
 * Holds eighteen string fields with plain getters and setters and no behaviour. Every field,
 * including money and the ids, is text and stays null until set, and nothing here checks which
 * fields belong together.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class ChatBean implements Serializable {
    private String id;
    private String uid;
    /**
     * action, msgType, type and method are four separate strings. The class keeps no rule on which
     * combinations are valid, so any dispatch on them lives in callers.
     */
    private String action;
    private String msgType;
    private String type;
    private String method;
    private String content;
    private String title;
    private String avatar;
    /**
     * nicename, user_nicename and uname are distinct fields with no fallback between them; each
     * getter returns only its own value.
     */
    private String nicename;
    private String user_nicename;
    private String uname;
    private String touid;
    private String toname;
    /**
     * money is a String, so a caller doing arithmetic must parse it and handle null, empty or
     * non-numeric text.
     */
    private String money;
    /**
     * red_envelopes_id, gift_name and zip_name are kept as text alongside the message fields; no
     * check ties them to any particular type or action value.
     */
    private String red_envelopes_id;
    private String gift_name;
    private String zip_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRed_envelopes_id() {
        return red_envelopes_id;
    }

    public void setRed_envelopes_id(String red_envelopes_id) {
        this.red_envelopes_id = red_envelopes_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getZip_name() {
        return zip_name;
    }

    public void setZip_name(String zip_name) {
        this.zip_name = zip_name;
    }
}
