/*
 * Wraps a single codeid string with a plain getter and setter.
 */
package com.norvarel.xingshuo.m.bean;

public class Code {
    private String codeid;

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }
}
