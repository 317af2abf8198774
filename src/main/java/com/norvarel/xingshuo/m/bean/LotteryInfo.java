/*
 * Describes one coupon or prize entry: aid, name, type, content, indate, two money amounts as
 * Strings, and two boolean flags. It implements Serializable, and every field is either a String
 * or a boolean, so standard Java serialization can write it whole. Amounts are never parsed here;
 * the flags start false and change only through their setters.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

public class LotteryInfo implements Serializable {
    private String aid;
    private String name;
    private String type;
    private String content;
    private String indate;
    /**
     * A String amount; arithmetic needs new BigDecimal(coupon_money) or a similar parse, which
     * throws on null or non-numeric text.
     */
    private String coupon_money;
    /**
     * Same rule as coupon_money: no parsing or check links it to coupon_money, so any relation
     * between the two comes from the data.
     */
    private String actually_money;
    /**
     * A plain mutable flag with accessors isSeletor and setSeletor; it defaults to false and this
     * class never reads it.
     */
    private boolean seletor;
    /**
     * False by default; set only by setEmpty and never read inside this class.
     */
    private boolean empty;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getActually_money() {
        return actually_money;
    }

    public void setActually_money(String actually_money) {
        this.actually_money = actually_money;
    }

    public boolean isSeletor() {
        return seletor;
    }

    public void setSeletor(boolean seletor) {
        this.seletor = seletor;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
