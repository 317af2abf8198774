/*
 * Holds a single String with a plain getter/setter pair; Java serialization writes just that one
 * field, including when it is null.
 */
package com.norvarel.xingshuo.m.bean;

import java.io.Serializable;

/**
 * Recharge order from topup, carried to PayActivity as the Serializable extra "data"; order_no is
 * what wxpay and alipaypay take.
 */
public class Payinfo implements Serializable {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
