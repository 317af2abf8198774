/*
 * Describes one ranking row: id, nickname, user_nicename, avatar, sex, level and score, all as
 * Strings that stay null until set. Nothing is parsed, so any ordering by level or score must
 * convert the text first.
 */
package com.norvarel.xingshuo.m.bean;

public class RankInfo {
    private String id;
    private String nickname;
    /**
     * Stored separately from nickname with no rule linking the two; either one may be null while
     * the other is set.
     */
    private String user_nicename;
    private String avatar;
    private String sex;
    private String level;
    /**
     * String ordering differs from numeric ordering: "100".compareTo("20") is negative, so sort
     * only after parsing with Integer.parseInt or Long.parseLong.
     */
    private String score;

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

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
