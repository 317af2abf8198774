/*
 * Holds what a course media player needs for one item: ids (aid, course_id, teacher_id, video_id),
 * display text and images, price, purchase and follow markers, free_time, video_type and a
 * playback list of Mediainfo entries. Every scalar is a String and is stored as given, so prices,
 * times and flags are interpreted by the reader. The playback list is held by reference:
 * setPlayback keeps the caller's list and getPlayback hands that same list back, so adding to or
 * removing from it anywhere changes this object.
 */
package com.norvarel.xingshuo.m.bean;

import java.util.List;

public class MediaPlayerInfo {
    private String aid;
    private String course_id;
    private String teacher_id;
    private String title;
    private String name;
    private String thumb;
    /**
     * A String price; convert it before any arithmetic, since the text might be a decimal such as
     * "9.90" and String comparison sorts "10.00" before "9.90".
     */
    private String price;
    private String nickname;
    private String avatar;
    /**
     * A text marker rather than a boolean, so checks must equal its exact String value and must
     * handle null when it was never set.
     */
    private String is_buy;
    private String is_follow;
    /**
     * Kept as raw text; code that compares it with a playback position must parse it, and a null
     * here means it was never set.
     */
    private String free_time;
    private String video_id;
    private String video_type;
    /**
     * May be null when never set and may be empty; callers must check both before indexing, for
     * example before get(0).
     */
    private List<Mediainfo> playback;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    /**
     * Returns the stored list itself, not a copy, so mutating the result mutates this bean.
     */
    public List<Mediainfo> getPlayback() {
        return playback;
    }

    /**
     * Keeps the given reference; later changes the caller makes to that list show up here.
     */
    public void setPlayback(List<Mediainfo> playback) {
        this.playback = playback;
    }
}
