/*
 * Describes one meeting room entry: room_id, name, picture, company_name, company_picture,
 * live_status, token, a playback count and an empty flag. Every value except the flag is a String
 * that stays null until set. Nothing here validates or links the fields.
 */
package com.norvarel.xingshuo.m.bean;

public class MeetingRoom {
    private String room_id;
    private String name;
    private String picture;
    private String company_name;
    private String company_picture;
    private String live_status;
    /**
     * Stored and returned as plain text with no copy or masking; anything that logs or displays
     * this object exposes it as is.
     */
    private String token;
    /**
     * The count is text, so it must be parsed before any numeric use, and the parse throws on
     * null.
     */
    private String playback_conunt;
    /**
     * False until setEmpty(true); this class never reads it.
     */
    private boolean empty;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_picture() {
        return company_picture;
    }

    public void setCompany_picture(String company_picture) {
        this.company_picture = company_picture;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlayback_conunt() {
        return playback_conunt;
    }

    public void setPlayback_conunt(String playback_conunt) {
        this.playback_conunt = playback_conunt;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
