/*
 * Holds seven string fields with plain accessors and no logic; each stays null until set.
 */
package com.norvarel.xingshuo.m.bean;

public class Bookchapterinfo {
    private String aid;
    private String book_id;
    private String title;
    /**
     * content is stored whole as one string, with no length limit or splitting here.
     */
    private String content;
    /**
     * prev and next are plain strings. Nothing here checks that they are present or refer to
     * anything, so callers must handle null before using them.
     */
    private String prev;
    private String next;
    private String next_title;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getNext_title() {
        return next_title;
    }

    public void setNext_title(String next_title) {
        this.next_title = next_title;
    }
}
