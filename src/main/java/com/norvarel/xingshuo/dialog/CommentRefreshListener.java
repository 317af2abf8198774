/*
 * Refresh callbacks for CommentDialog. a moves to the next page and b goes back to page 1. Each
 * sets refreshing before calling loadComments, so CommentDataListener knows whether to append or
 * replace.
 */
package com.norvarel.xingshuo.dialog;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class CommentRefreshListener implements e {
    final CommentDialog commentDialog;

    CommentRefreshListener(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public void a(l refreshLayout) {
        commentDialog.refreshing = false;
        // The page is increased before the request is sent. CommentDataListener.error can decrease
        // it again if the load fails.
        commentDialog.page++;
        commentDialog.loadComments();
    }

    @Override
    public void b(l refreshLayout) {
        commentDialog.refreshing = true;
        commentDialog.page = 1;
        commentDialog.loadComments();
    }
}
