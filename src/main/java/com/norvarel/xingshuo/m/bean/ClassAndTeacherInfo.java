/*
 * Holds thirty-one fields, twenty-nine strings and two booleans, with plain getters and setters
 * and no logic. Fields prefixed teacher_, user_ and vip_ sit beside the others in one flat bean,
 * and nothing here enforces which of them are filled together.
 */
package com.norvarel.xingshuo.m.bean;

public class ClassAndTeacherInfo {
    private String aid;
    private String course_id;
    private String title;
    private String thumb;
    /**
     * price, study_number, fans and course_count are Strings, so arithmetic or sorting needs
     * parsing first; as text "100" sorts before "20".
     */
    private String price;
    private String intro;
    private String description;
    private String study_number;
    /**
     * live_status and video_type are raw strings. No enum or range is enforced, so any branch on
     * them must match the exact text stored.
     */
    private String live_status;
    private String video_type;
    private String teacher_id;
    private String teacher_name;
    /**
     * teacher_avatar, user_avatar and avatar are three independent fields; no getter falls back to
     * another when its own is null.
     */
    private String teacher_avatar;
    /**
     * vip_level and vip_level_name are stored separately, so nothing keeps the name in step with
     * the level, and setting one leaves the other unchanged.
     */
    private String vip_level;
    private String vip_level_name;
    /**
     * user_id, user_type and anchor_id are text values with no format check here.
     */
    private String user_id;
    private String user_type;
    private String user_avatar;
    /**
     * nickname and teacher_name are separate fields as well, each returned only as set.
     */
    private String nickname;
    private String avatar;
    private String anchor_id;
    private String fans;
    /**
     * is_follow and is_buy are strings, not booleans, so a caller must compare their text rather
     * than test them; both are null until set.
     */
    private String is_follow;
    private String characteristic;
    private String course_count;
    private String company_name;
    /**
     * picture and thumb are separate strings; neither serves as a default for the other.
     */
    private String picture;
    private String classtype;
    /**
     * isclass and empty are primitive booleans that default to false. Neither is derived from
     * classtype or any other field, and each changes only through its own setter.
     */
    private boolean isclass;
    private boolean empty;
    private String is_buy;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStudy_number() {
        return study_number;
    }

    public void setStudy_number(String study_number) {
        this.study_number = study_number;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_level_name() {
        return vip_level_name;
    }

    public void setVip_level_name(String vip_level_name) {
        this.vip_level_name = vip_level_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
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

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getClasstype() {
        return classtype;
    }

    public void setClasstype(String classtype) {
        this.classtype = classtype;
    }

    /**
     * The getter for isclass is named isIsclass, so under JavaBean rules its property is isclass,
     * and renaming either the field or this method can change the key a mapper uses.
     */
    public boolean isIsclass() {
        return isclass;
    }

    public void setIsclass(boolean isclass) {
        this.isclass = isclass;
    }

    /**
     * Returns the stored flag only; it does not look at whether any string field is set.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }
}
