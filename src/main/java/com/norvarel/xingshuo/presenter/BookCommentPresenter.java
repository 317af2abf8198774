/*
 * Sends a request for one page of a book's comments. loadComments builds a string map of the saved
 * token, the page and the book id, then passes it to JsonDataConfig.bookcommentList together with
 * a CommentCallback that wraps this presenter. CommentCallback is not imported, so it sits in this
 * same package and can reach the package-private context and view fields. The presenter keeps no
 * other state.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.BookCommentView;

import java.util.HashMap;
import java.util.Map;

public class BookCommentPresenter {
    Context context;
    BookCommentView view;

    public BookCommentPresenter(Context context, BookCommentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests one page of comments for bookId. The page number is sent as a decimal string, so 3
     * becomes "3". CommentCallback receives the reply.
     */
    public void loadComments(int page, String bookId) {
        Map<String, String> map = new HashMap<>();
        // The token is read from SaveInfo on every call rather than cached, so a token saved after
        // construction is used by the next request.
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("page", "" + page);
        map.put("book_id", bookId);
        JsonDataConfig.bookcommentList(map, new CommentCallback(this));
    }
}
