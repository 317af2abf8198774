/*
 * Holds nineteen String values for one teacher, each with a plain getter and setter and no other
 * logic. Nothing is parsed, checked or derived, so every value stays as text and reads as null
 * until set.
 */
package com.norvarel.xingshuo.m.bean;

public class TeacherDetailinfo {
    private String id;
    private String nickname;
    private String avatar;
    /**
     * avatar and user_avatar are separate fields, and setting one never fills the other, so a
     * caller that wants a fallback must check both itself.
     */
    private String user_avatar;
    private String sex;
    private String level;
    /**
     * level, level_anchor and vip_level are independent Strings with no link between them.
     */
    private String level_anchor;
    /**
     * u_type, current_u_type and user_type are three separate fields, and nothing here keeps them
     * in step.
     */
    private String u_type;
    private String current_u_type;
    private String user_type;
    private String vip_level;
    /**
     * fans, follows, votes_total, room_count, course_count and book_count are held as Strings, so
     * arithmetic needs parsing first. Integer.parseInt("12") gives 12, while null or non-digit
     * text throws NumberFormatException.
     */
    private String fans;
    private String follows;
    private String votes_total;
    private String room_count;
    private String course_count;
    private String book_count;
    private String info_url;
    /**
     * is_follow is a String, not a boolean, so testing it takes a string comparison, and a field
     * never set reads as null.
     */
    private String is_follow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_anchor() {
        return level_anchor;
    }

    public void setLevel_anchor(String level_anchor) {
        this.level_anchor = level_anchor;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public String getCurrent_u_type() {
        return current_u_type;
    }

    public void setCurrent_u_type(String current_u_type) {
        this.current_u_type = current_u_type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
    }

    public String getRoom_count() {
        return room_count;
    }

    public void setRoom_count(String room_count) {
        this.room_count = room_count;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getBook_count() {
        return book_count;
    }

    public void setBook_count(String book_count) {
        this.book_count = book_count;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
