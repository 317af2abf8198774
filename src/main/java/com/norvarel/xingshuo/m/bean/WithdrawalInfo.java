/*
 * Holds an aid and an account_type, both Strings. It is Serializable, so it can be written out
 * inside a serialized WithDrawalBindlist.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

public class WithdrawalInfo implements Serializable {
    private String aid;
    private String account_type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
