/*
 * View contract that receives BookComments lists, plus a no-argument callback for the empty case.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.BookComments;

import java.util.List;

public interface BookCommentView
{
    void showBookComments(List<BookComments> bookCommentsList);
    void onCommentsEmpty();
}
