/*
 * Contract a money screen implements: it receives the pay item list, reports the selected item and
 * handles a pay order.
 */
package com.norvarel.xingshuo.m.interfaces;

import com.norvarel.xingshuo.m.bean.PayitemBean;

import java.util.List;

public interface MymoneyActivityView {
    void setPayorder();

    void setData(List<PayitemBean> mdata);
    PayitemBean selectorItem();
}
