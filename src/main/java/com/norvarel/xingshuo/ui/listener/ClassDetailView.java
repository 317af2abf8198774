/*
 * View contract for a class detail screen with the same tab calls as BookDetailView, but with a
 * followed flag and a student count in place of page and favorite counts.
 */
package com.norvarel.xingshuo.ui.listener;

import android.support.v4.app.Fragment;

import com.norvarel.xingshuo.m.bean.ClassDetailInfo;

import java.util.List;

public interface ClassDetailView
{
    void showClassDetail(ClassDetailInfo classDetailInfo);
    void showTabs(List<Fragment> fragmentList);
    void setCurrentTab(int index);
    void setFollowed(boolean followed);
    void setStudentCount(int count);
}
