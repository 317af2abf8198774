/*
 * Callbacks a view implements to receive BookClass lists, plus a checkStartActivity hook.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.BookClass;

import java.util.List;

public interface BookClassView {
    void showBookClasses(List<BookClass> bookClassList);
    void checkStartActivity();
}
