/*
 * Holds three string fields and an empty flag with plain accessors.
 */
package com.norvarel.xingshuo.m.bean;

public class BookMark {
    private String aid;
    private String chapter_id;
    private String desc;
    /**
     * Defaults to false and is set only through setEmpty; it is not inferred from aid, chapter_id
     * or desc being null.
     */
    private boolean empty;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
