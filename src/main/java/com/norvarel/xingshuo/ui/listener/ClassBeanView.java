/*
 * Single-method view contract that receives a list of Classbean items.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.Classbean;

import java.util.List;

public interface ClassBeanView
{
    void showClassBeans(List<Classbean> classbeanList);
}
