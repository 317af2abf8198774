/*
 * Carries eight String values for one section through plain getters and setters, with no parsing
 * or checks. Fields such as live_status, video_type and free_time stay as raw text and read as
 * null until set.
 */
package com.norvarel.xingshuo.m.bean;

public class Sectioninfo {
    private String aid;
    private String name;
    /**
     * The accessors keep the leading underscore as get_self_name and set_self_name, so anything
     * that matches properties by accessor name has to use that form.
     */
    private String _self_name;
    private String teacher_id;
    private String live_status;
    private String video_type;
    private String free_time;
    /**
     * The field and both accessors are spelled seletor, getSeletor and setSeletor, so renaming one
     * without the others breaks the pair.
     */
    private String seletor;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_self_name() {
        return _self_name;
    }

    public void set_self_name(String _self_name) {
        this._self_name = _self_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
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

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public String getSeletor() {
        return seletor;
    }

    public void setSeletor(String seletor) {
        this.seletor = seletor;
    }
}
