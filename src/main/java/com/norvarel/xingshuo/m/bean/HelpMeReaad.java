/*
 * Holds one text item: aid, title, content and create_time as Strings, plus an empty flag. content
 * and create_time are kept verbatim, so any formatting or date handling happens in the code that
 * reads them.
 */
package com.norvarel.xingshuo.m.bean;

public class HelpMeReaad {
    private String aid;
    private String title;
    private String content;
    private String create_time;
    /**
     * False unless setEmpty(true) is called; nothing in this class uses it.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
