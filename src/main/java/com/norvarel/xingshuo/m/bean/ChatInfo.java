/*
 * Holds two strings, content and create_time, with plain accessors; create_time is raw text and is
 * not parsed into a date here.
 */
package com.norvarel.xingshuo.m.bean;

public class ChatInfo {
    private String content;
    private String create_time;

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
}
