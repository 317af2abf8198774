/*
 * Holds an aid and a name as Strings, each read and set exactly as given.
 */
package com.norvarel.xingshuo.m.bean;

public class StartLiventerpriseEInfo {
    private String aid;
    private String name;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
