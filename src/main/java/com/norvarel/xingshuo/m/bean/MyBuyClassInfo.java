/*
 * Describes one bought course entry: course_id, course_title, teacher_name, thumb, chapter_count
 * and video_type as Strings, plus an empty flag. The chapter count and the video type are text, so
 * numeric checks or type comparisons depend on the reader parsing or matching exact strings.
 */
package com.norvarel.xingshuo.m.bean;

public class MyBuyClassInfo {
    private String course_id;
    private String course_title;
    private String teacher_name;
    private String thumb;
    /**
     * Kept as a String, so "12" compares as less than "9" unless it is parsed; Integer.parseInt
     * also throws on null.
     */
    private String chapter_count;
    /**
     * Compared as text by its readers; this class gives no meaning to any value.
     */
    private String video_type;
    /**
     * Starts false, set only through setEmpty, and never read inside this class.
     */
    private boolean empty;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
