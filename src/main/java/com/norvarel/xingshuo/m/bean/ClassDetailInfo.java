/*
 * Carries the details of one class as string fields plus a list of user avatar strings, each
 * exposed through a getter and setter that read or replace the field directly. Flags such as
 * is_buy, is_collection and is_follow, and numbers such as price and study_number, are strings, so
 * callers compare or parse the text themselves. It implements Serializable, so an instance can go
 * through Java serialization as long as the List held in user_avatars is a serializable
 * implementation.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members, and adding or
 * removing a field changes it. An instance serialized before such a change then fails to read
 * back.
 */
public class ClassDetailInfo implements Serializable {

    private String aid;
    private String teacher_id;
    private String title;
    private String price;
    private String study_number;
    private String intro;
    private String thumb;
    private String is_buy;
    private String teacher_name;
    private String is_collection;
    private String last_live_date;
    private String last_live_title;
    private String live_status;
    private String is_follow;
    private String check_live_title;
    /**
     * The getter hands back this same list, so changes made through it show up in the bean.
     */
    private List<String> user_avatars;
    private String teacher_avatar;

    public String getCheck_live_title() {
        return check_live_title;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    /**
     * Declared among the methods rather than with the fields above. Field order has no effect on
     * access in Java, so rebate, vip_level_name and vip_level behave like the other fields.
     */
    private String rebate;

    public void setCheck_live_title(String check_live_title) {
        this.check_live_title = check_live_title;
    }


    public List<String> getUser_avatars() {
        return user_avatars;
    }

    public void setUser_avatars(List<String> user_avatars) {
        this.user_avatars = user_avatars;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getVip_level_name() {
        return vip_level_name;
    }

    public void setVip_level_name(String vip_level_name) {
        this.vip_level_name = vip_level_name;
    }

    private String vip_level_name;

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    private String vip_level;


    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getLast_live_date() {
        return last_live_date;
    }

    public void setLast_live_date(String last_live_date) {
        this.last_live_date = last_live_date;
    }

    public String getLast_live_title() {
        return last_live_title;
    }

    public void setLast_live_title(String last_live_title) {
        this.last_live_title = last_live_title;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * is_buy is returned as stored text, and nothing here turns it into a boolean.
     */
    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStudy_number() {
        return study_number;
    }

    public void setStudy_number(String study_number) {
        this.study_number = study_number;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
