/*
 * Wraps one List of WithdrawalInfo and is Serializable. For serialization to succeed, the list
 * object itself must also be serializable, as ArrayList is.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;
import java.util.List;

public class WithDrawalBindlist implements Serializable {
    private List<WithdrawalInfo> list;

    public List<WithdrawalInfo> getList() {
        return list;
    }

    public void setList(List<WithdrawalInfo> list) {
        this.list = list;
    }
}
