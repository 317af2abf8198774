/*
 * View contract for a book detail screen: one BookInfo, a list of support-library Fragments for
 * tabs, and integer setters for the current tab index, page count and favorite count.
 */
package com.norvarel.xingshuo.ui.listener;

import android.support.v4.app.Fragment;

import com.norvarel.xingshuo.m.bean.BookInfo;

import java.util.List;

public interface BookDetailView
{
    void showBookInfo(BookInfo bookInfo);
    void showTabs(List<Fragment> fragmentList);
    void setCurrentTab(int index);
    void setPageCount(int count);
    void setFavoriteCount(int count);
}
