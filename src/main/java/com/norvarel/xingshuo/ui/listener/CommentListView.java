/*
 * View contract that receives CommentInfo lists, plus a no-argument onCommentsEnd signal.
 */
package com.norvarel.xingshuo.ui.listener;

import com.norvarel.xingshuo.m.bean.CommentInfo;

import java.util.List;

public interface CommentListView
{
    void showComments(List<CommentInfo> commentInfoList);
    void onCommentsEnd();
}
