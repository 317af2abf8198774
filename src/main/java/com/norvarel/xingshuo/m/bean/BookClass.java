/*
 * Plain holder for four string fields with accessors. count is text rather than a number, so a
 * caller doing arithmetic on it must parse it and cope with null.
 */
package com.norvarel.xingshuo.m.bean;

public class BookClass {
    private String name;
    private String icon;
    private String count;
    private String aid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
