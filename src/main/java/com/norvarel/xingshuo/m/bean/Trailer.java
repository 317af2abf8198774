/*
 * Holds four Strings for one item (course_id, title, thumb and last_live_date) with plain getters
 * and setters. last_live_date stays unparsed text and is null until set.
 */
package com.norvarel.xingshuo.m.bean;

public class Trailer {
    private String course_id;
    private String title;
    private String thumb;
    private String last_live_date;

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

    public String getLast_live_date() {
        return last_live_date;
    }

    public void setLast_live_date(String last_live_date) {
        this.last_live_date = last_live_date;
    }
}
