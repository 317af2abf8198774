/*
 * Pairs two Strings, code and info, each null until set; nothing here links one to the other or
 * checks either value.
 */
package com.norvarel.xingshuo.m.bean;

public class Commonality {
    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
