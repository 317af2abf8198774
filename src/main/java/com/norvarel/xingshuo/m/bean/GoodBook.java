/*
 * Holds one book entry: aid, book_name, author and thumb as Strings, plus an empty flag. Every
 * String starts null, and thumb is stored exactly as given, with no loading or checking.
 */
package com.norvarel.xingshuo.m.bean;

public class GoodBook {
    private String aid;
    private String book_name;
    private String author;
    private String thumb;
    /**
     * Starts false; only setEmpty changes it, and no method here looks at it.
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
