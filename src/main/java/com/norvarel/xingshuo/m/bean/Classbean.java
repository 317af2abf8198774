/*
 * Holds six string fields and two boolean flags with plain accessors and no logic.
 */
package com.norvarel.xingshuo.m.bean;

public class Classbean {
    private String aid;
    private String name;
    private String icon;
    /**
     * money is a String, so any arithmetic needs the caller to parse it and handle null or
     * non-numeric text.
     */
    private String money;
    /**
     * zip_addr and zip_name are kept as separate strings, with no check that they match.
     */
    private String zip_addr;
    private String zip_name;
    /**
     * selector and state both start false and change only through setSelector and setState;
     * neither is derived from the string fields or from each other.
     */
    private boolean selector;
    private boolean state;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZip_addr() {
        return zip_addr;
    }

    public void setZip_addr(String zip_addr) {
        this.zip_addr = zip_addr;
    }

    public String getZip_name() {
        return zip_name;
    }

    public void setZip_name(String zip_name) {
        this.zip_name = zip_name;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
