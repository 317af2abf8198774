/*
 * Takes one page of comments for CommentDialog and merges it into the dialog's shared list, based
 * on the refreshing flag that CommentRefreshListener sets. When refreshing, the list is replaced;
 * otherwise the page is appended. On error it shows a toast, and on the non-refresh path it can
 * roll page back so the same page is asked for again.
 */
package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.bean.CommentInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class CommentDataListener implements OnDataStateListener {
    final CommentDialog commentDialog;

    CommentDataListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public void getData(Object data) {
        // This is an unchecked cast: data is expected to be a List of CommentInfo.
        List<CommentInfo> list = (List<CommentInfo>) data;
        if (commentDialog.refreshing) {
            if (commentDialog.refreshLayout.n()) {
                commentDialog.refreshLayout.k();
            }
            commentDialog.comments.clear();
            commentDialog.comments.addAll(list);
        } else {
            if (commentDialog.refreshLayout.o()) {
                commentDialog.refreshLayout.l();
            }
            int size = commentDialog.comments.size();
            // Inserting at index size is the same as appending at the end.
            commentDialog.comments.addAll(size, list);
        }
        commentDialog.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        AppLog.showToast(commentDialog.context, msg);
        if (commentDialog.refreshing) {
            if (commentDialog.refreshLayout.n()) {
                commentDialog.refreshLayout.k();
            }
        } else {
            if (commentDialog.refreshLayout.o()) {
                // This undoes the page++ done before the load. For example, a failed request for
                // page 3 sets page back to 2, so the next load asks for page 3 again.
                commentDialog.page--;
                commentDialog.refreshLayout.l();
            }
        }
    }
}
