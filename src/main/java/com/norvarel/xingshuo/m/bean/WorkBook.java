/*
 * Holds seven Strings for one book plus an empty flag, all with plain getters and setters and no
 * derived values. score and read_count stay as text and need parsing for any arithmetic.
 */
package com.norvarel.xingshuo.m.bean;

public class WorkBook {
    private String aid;
    private String book_name;
    private String short_title;
    private String description;
    private String thumb;
    private String score;
    private String read_count;
    /**
     * empty is a stored flag that stays false until setEmpty(true) is called. isEmpty never looks
     * at the other fields, so a WorkBook whose Strings are all null still reports false unless the
     * flag was set.
     */
    private boolean empty;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
