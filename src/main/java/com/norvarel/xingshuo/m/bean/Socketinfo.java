/*
 * Carries six Strings (uid, token, nickname, head, roomnum and stream) through plain getters and
 * setters. It implements Serializable with no declared serialVersionUID, so the runtime derives
 * one from the class shape, and adding or removing a field changes it and stops older serialized
 * copies from being read back.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

public class Socketinfo implements Serializable {
    private String uid;
    /**
     * token has no transient modifier, so it is written out with the other fields whenever an
     * instance is serialized.
     */
    private String token;
    private String nickname;
    private String head;
    private String roomnum;
    private String stream;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
