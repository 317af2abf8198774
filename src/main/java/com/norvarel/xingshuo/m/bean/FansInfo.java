/*
 * Describes one user in a fans or follow list: id, nickname, avatar, user_type and is_follow, all
 * as Strings, plus an empty flag. No field is validated or converted, so callers compare user_type
 * and is_follow as text.
 */
package com.norvarel.xingshuo.m.bean;

public class FansInfo {
    private String id;
    private String nickname;
    private String avatar;
    private String user_type;
    /**
     * Kept as a String rather than a boolean, so a test must match the exact text; for example "1"
     * and "true" are different values to equals.
     */
    private String is_follow;
    /**
     * A local flag, false by default, set only through setEmpty and never read inside this class.
     */
    private boolean empty;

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

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
