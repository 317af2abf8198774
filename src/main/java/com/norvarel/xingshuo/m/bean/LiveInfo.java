/*
 * Describes one live course listing: aid, title, thumb, teacher_name and three further values, all
 * as Strings, plus an empty flag. The counts and the status are text rather than numbers, so
 * callers parse them or compare them as strings, and every field is null until set.
 */
package com.norvarel.xingshuo.m.bean;

public class LiveInfo {
    private String aid;
    private String title;
    private String thumb;
    private String teacher_name;
    /**
     * A String, so "9" sorts after "10" under String.compareTo; parse it with Integer.parseInt
     * before any numeric comparison, and guard against null or non-numeric text.
     */
    private String study_number;
    /**
     * Same rule as study_number: stored as text, null until set, with no check that it holds
     * digits.
     */
    private String chapter_count;
    /**
     * Compared as text by whoever reads it; this class attaches no meaning to any particular
     * value.
     */
    private String live_status;
    /**
     * Starts false and is only written by setEmpty; no method in this class reads it.
     */
    private boolean empty;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getStudy_number() {
        return study_number;
    }

    public void setStudy_number(String study_number) {
        this.study_number = study_number;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
