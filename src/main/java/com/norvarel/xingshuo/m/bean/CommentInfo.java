/*
 * Holds one comment entry: avatar, nickname, content and create_time as raw Strings, plus an empty
 * flag. Every String starts null and create_time is stored as given, with no parsing or format
 * check.
 */
package com.norvarel.xingshuo.m.bean;

public class CommentInfo {
    private String avatar;
    private String nickname;
    private String content;
    private String create_time;
    /**
     * Starts false and changes only through setEmpty; no code in this class reads it, so what it
     * marks is up to the code that sets it.
     */
    private boolean empty;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
