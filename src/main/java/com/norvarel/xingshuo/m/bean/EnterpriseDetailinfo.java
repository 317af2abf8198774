/*
 * Holds the details of one company and a contact person as plain fields, each with a getter and
 * setter that read or replace the field directly with no validation. Every value is a string
 * except lase_three_avatar, which is a list of strings. Flags such as my_is_user and is_follow,
 * and counts such as user_count, stay as text for callers to interpret. Nothing links the fields,
 * so setting one never updates another.
 */
package com.norvarel.xingshuo.m.bean;

import java.util.List;

public class EnterpriseDetailinfo {

    private String company_id;
    private String company_name;
    private String company_picture;
    private String name;
    private String picture;
    /**
     * token is an ordinary field of this bean, and this class does not tie it to the token
     * SaveInfo stores.
     */
    private String token;
    private String my_is_user;
    /**
     * user_count is text, so a count that is shown or compared must be parsed first, and it is
     * null until set.
     */
    private String user_count;
    private String is_follow;
    private String live_status;
    /**
     * A single String, separate from company_picture, that this class never splits into several
     * values.
     */
    private String company_pictures;
    private String phone;
    private String true_name;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompany_create_time() {
        return company_create_time;
    }

    public void setCompany_create_time(String company_create_time) {
        this.company_create_time = company_create_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * These three fields come after their accessors, and declaration order changes nothing in
     * Java.
     */
    private String description;
    private String company_create_time;
    private String address;

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }




    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCompany_pictures() {
        return company_pictures;
    }

    public void setCompany_pictures(String company_pictures) {
        this.company_pictures = company_pictures;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getMy_is_user() {
        return my_is_user;
    }

    public void setMy_is_user(String my_is_user) {
        this.my_is_user = my_is_user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String room_id;

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean, and it is
     * null until set.
     */
    public List<String> getLase_three_avatar() {
        return lase_three_avatar;
    }

    public void setLase_three_avatar(List<String> lase_three_avatar) {
        this.lase_three_avatar = lase_three_avatar;
    }

    private List<String> lase_three_avatar;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }



    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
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

}
