/*
 * Holds one user's account data in forty-six private fields, each with a plain getter and setter
 * and no other logic, so nothing is checked, derived or kept in step between fields. All but
 * integral and integralnext are Strings. The class implements Serializable and marks nothing
 * transient, so every field goes into its serialized form.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * user_id is a String, and nothing here checks it against token or any other field.
     */
    private String user_id;
    /**
     * token sits in a plain non-transient field, so it is serialized along with everything else.
     */
    private String token;
    private String nickname;
    private String avatar;
    /**
     * sex, like the other flag-like fields here, is free text, and its setter accepts any value,
     * including null or empty.
     */
    private String sex;
    private String mobile;
    private String user_login;
    /**
     * user_type and expire_time are kept as text, so comparing expire_time with a clock needs
     * parsing first.
     */
    private String user_type;
    private String expire_time;
    /**
     * money, moneytotal and moneynow are three unrelated Strings. Nothing adds them or checks them
     * against each other, so a caller that needs a total must compute it itself.
     */
    private String money;
    /**
     * votes and votes_total are independent, so setting votes leaves votes_total unchanged.
     */
    private String votes;
    private String votes_total;
    /**
     * level, levelnow and levelnext are separate fields, and so are vip_level and viplevel. Each
     * setter writes only its own field, so two fields with similar names can disagree.
     */
    private String level;
    private String level_anchor;
    /**
     * level_progress is text, so a progress display needs it parsed (for example "40" to 40) with
     * a guard for null.
     */
    private String level_progress;
    private String vip_level;
    /**
     * binding_wechat, wx_unionid, true_name and is_paypass are stored as given, and no setter
     * validates or normalizes them.
     */
    private String binding_wechat;
    private String wx_unionid;
    private String true_name;
    private String is_paypass;
    /**
     * add_book, book_id and chapter_id are three separate Strings, and no link between them is
     * enforced here.
     */
    private String add_book;
    private String book_id;
    private String chapter_id;
    /**
     * fans and fansnum are distinct fields, as are follows and attentionnum. Each pair can hold
     * different values because nothing copies one into the other.
     */
    private String fans;
    private String follows;
    private String course_collect;
    /**
     * course_collect and coupons_count are held as text, so any count arithmetic on them needs
     * parsing first.
     */
    private String coupons_count;
    private String icon;
    /**
     * vip, viplevel, vipname, vipnfvalue and vipsurplusstop are five independent Strings, read and
     * set as given.
     */
    private String vip;
    private String viplevel;
    private String vipname;
    private String vipnfvalue;
    private String vipsurplusstop;
    /**
     * anchorstate and liveuser are plain text fields with no checked set of allowed values.
     */
    private String anchorstate;
    private String liveuser;
    private String levelnow;
    private String levelnext;
    /**
     * integral and integralnext are the only int fields. They start at 0, so an unset pair reads 0
     * and 0, and a caller dividing integral by integralnext must guard against zero first.
     */
    private int integral;
    private int integralnext;
    private String fansnum;
    private String attentionnum;
    /**
     * likes and lotternum are held as text, so arithmetic on them needs parsing first.
     */
    private String likes;
    private String lotternum;
    private String moneytotal;
    private String moneynow;
    /**
     * authordisc is stored as given, with no length or content check.
     */
    private String authordisc;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getVotes_total() {
        return votes_total;
    }

    public void setVotes_total(String votes_total) {
        this.votes_total = votes_total;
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

    public String getLevel_progress() {
        return level_progress;
    }

    public void setLevel_progress(String level_progress) {
        this.level_progress = level_progress;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getBinding_wechat() {
        return binding_wechat;
    }

    public void setBinding_wechat(String binding_wechat) {
        this.binding_wechat = binding_wechat;
    }

    public String getWx_unionid() {
        return wx_unionid;
    }

    public void setWx_unionid(String wx_unionid) {
        this.wx_unionid = wx_unionid;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getIs_paypass() {
        return is_paypass;
    }

    public void setIs_paypass(String is_paypass) {
        this.is_paypass = is_paypass;
    }

    public String getAdd_book() {
        return add_book;
    }

    public void setAdd_book(String add_book) {
        this.add_book = add_book;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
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

    public String getCourse_collect() {
        return course_collect;
    }

    public void setCourse_collect(String course_collect) {
        this.course_collect = course_collect;
    }

    public String getCoupons_count() {
        return coupons_count;
    }

    public void setCoupons_count(String coupons_count) {
        this.coupons_count = coupons_count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }

    public String getVipnfvalue() {
        return vipnfvalue;
    }

    public void setVipnfvalue(String vipnfvalue) {
        this.vipnfvalue = vipnfvalue;
    }

    public String getVipsurplusstop() {
        return vipsurplusstop;
    }

    public void setVipsurplusstop(String vipsurplusstop) {
        this.vipsurplusstop = vipsurplusstop;
    }

    public String getAnchorstate() {
        return anchorstate;
    }

    public void setAnchorstate(String anchorstate) {
        this.anchorstate = anchorstate;
    }

    public String getLiveuser() {
        return liveuser;
    }

    public void setLiveuser(String liveuser) {
        this.liveuser = liveuser;
    }

    public String getLevelnow() {
        return levelnow;
    }

    public void setLevelnow(String levelnow) {
        this.levelnow = levelnow;
    }

    public String getLevelnext() {
        return levelnext;
    }

    public void setLevelnext(String levelnext) {
        this.levelnext = levelnext;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIntegralnext() {
        return integralnext;
    }

    public void setIntegralnext(int integralnext) {
        this.integralnext = integralnext;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getAttentionnum() {
        return attentionnum;
    }

    public void setAttentionnum(String attentionnum) {
        this.attentionnum = attentionnum;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLotternum() {
        return lotternum;
    }

    public void setLotternum(String lotternum) {
        this.lotternum = lotternum;
    }

    public String getMoneytotal() {
        return moneytotal;
    }

    public void setMoneytotal(String moneytotal) {
        this.moneytotal = moneytotal;
    }

    public String getMoneynow() {
        return moneynow;
    }

    public void setMoneynow(String moneynow) {
        this.moneynow = moneynow;
    }

    public String getAuthordisc() {
        return authordisc;
    }

    public void setAuthordisc(String authordisc) {
        this.authordisc = authordisc;
    }
}
