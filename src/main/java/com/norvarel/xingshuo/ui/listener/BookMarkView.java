/*
 * View contract that receives BookMark lists and can be told to clear them.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.BookMark;

import java.util.List;

public interface BookMarkView
{
    void showBookMarks(List<BookMark> bookMarks);
    void clearBookMarks();
}
