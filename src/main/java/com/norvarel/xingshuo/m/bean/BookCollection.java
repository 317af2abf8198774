/*
 * Holds four string fields and an empty flag with plain accessors.
 */
package com.norvarel.xingshuo.m.bean;

public class BookCollection {
    private String book_id;
    private String book_name;
    private String thumb;
    private String is_end;
    /**
     * Defaults to false and is not derived from the other fields. It changes only when setEmpty is
     * called, so a bean whose strings are all null still reports false.
     */
    private boolean empty;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
