/*
 * Describes one red envelope log entry: a token, money, after_money, an is_max marker, and the
 * claimer's nickname, avatar and create_time, all as Strings. Amounts are not parsed and nothing
 * checks them against each other, so any arithmetic must convert both values first.
 */
package com.norvarel.xingshuo.m.bean;

public class RedInfo {
    private String red_envelopes_token;
    /**
     * Text amount; parse it before adding to anything, and expect a parse exception on null or
     * non-numeric text.
     */
    private String money;
    /**
     * Stored independently of money; no code here checks that the two are consistent.
     */
    private String after_money;
    /**
     * A String, not a boolean, so a test must equal its exact text and handle null.
     */
    private String is_max;
    private String nickname;
    private String avatar;
    private String create_time;

    public String getRed_envelopes_token() {
        return red_envelopes_token;
    }

    public void setRed_envelopes_token(String red_envelopes_token) {
        this.red_envelopes_token = red_envelopes_token;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAfter_money() {
        return after_money;
    }

    public void setAfter_money(String after_money) {
        this.after_money = after_money;
    }

    public String getIs_max() {
        return is_max;
    }

    public void setIs_max(String is_max) {
        this.is_max = is_max;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
