/*
 * Describes one selectable payment option: aid, name and money as Strings plus a selector flag
 * that starts false. money is never parsed here.
 */
package com.norvarel.xingshuo.m.bean;

public class PayitemBean {
    private String aid;
    private String name;
    private String money;
    /**
     * A mutable UI-style flag with no rule here that only one item is true; keeping a single
     * selection across a list is up to the caller.
     */
    private boolean selector;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
