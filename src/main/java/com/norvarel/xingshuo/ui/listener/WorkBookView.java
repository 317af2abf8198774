/*
 * View contract that receives WorkBook lists, plus a void checkStartActivity hook.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.WorkBook;

import java.util.List;

public interface WorkBookView {
    void showWorkBooks(List<WorkBook> workBookList);
    void checkStartActivity();
}
