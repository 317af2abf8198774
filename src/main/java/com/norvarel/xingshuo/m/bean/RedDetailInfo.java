/*
 * Holds a red envelope summary: number and current_number as Strings, and loglist, a list of
 * RedInfo entries. The list is kept and returned by reference, so changes made through getLoglist
 * affect this object.
 */
package com.norvarel.xingshuo.m.bean;

import java.util.List;

public class RedDetailInfo {
    private String number;
    private String current_number;
    /**
     * May be null if never set; check for null and for an empty list before reading entries.
     */
    private List<RedInfo> loglist;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCurrent_number() {
        return current_number;
    }

    public void setCurrent_number(String current_number) {
        this.current_number = current_number;
    }

    public List<RedInfo> getLoglist() {
        return loglist;
    }

    public void setLoglist(List<RedInfo> loglist) {
        this.loglist = loglist;
    }
}
