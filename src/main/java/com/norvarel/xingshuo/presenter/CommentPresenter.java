/*
 * Loads one page of comments for a kid and lets CommentListCallback hand them to the view.
 * cancelRequests drops pending requests under the tag commentlist.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;

import com.norvarel.xingshuo.m.HttpUtils;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.CommentListView;

import java.util.HashMap;
import java.util.Map;

public class CommentPresenter {
    Context context;
    CommentListView view;

    public CommentPresenter(Context context, CommentListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadComments(String kid, int page) {
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("kid", kid);
        // The page goes out as text, so page 3 is sent as "3".
        datas.put("page", page + "");
        JsonDataConfig.commentlist(datas, new CommentListCallback(this));
    }

    /**
     * The tag must match the one the comment list request is sent under, or nothing is cancelled.
     */
    public void cancelRequests() {
        HttpUtils.cancleHTTp("commentlist");
    }
}
