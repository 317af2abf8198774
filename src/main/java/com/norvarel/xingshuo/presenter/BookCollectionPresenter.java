/*
 * Builds paged collection requests for the signed-in user. Each request sends the stored user
 * token and the page number through JsonDataConfig.bookcollectionList. The two request variants
 * differ only in an extra is_end filter and in the callback that receives the result.
 * loadCollectionPage simply passes its page on to requestCollectionPage.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.BookCollectionView;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：书籍收藏的presenter
 */

public class BookCollectionPresenter {
    Context context;
    BookCollectionView view;

    public BookCollectionPresenter(Context context, BookCollectionView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载收藏
     *
     * @param page
     */
    public void loadCollectionPage(int page) {
        requestCollectionPage(page);
    }

    /**
     * 请求数据
     *
     * @param page
     */
    public void requestCollectionPage(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The token is read from SaveInfo through the stored context on every call, so a token
        // saved after construction is still picked up.
        params.put("UserToken", SaveInfo.getToken(context));
        // "" + page turns 3 into "3", because the params map holds only strings.
        params.put("page", "" + page);
        JsonDataConfig.bookcollectionList(params,new DataCallback(this));

    }

    /**
     * 加载未完结收藏
     *
     * @param page
     */
    public void requestUnfinishedCollectionPage(final int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(context));
        params.put("page", "" + page);
        // is_end "0" narrows the same list request, and the results go to AnchorListCallback
        // rather than DataCallback.
        params.put("is_end", "0");
        JsonDataConfig.bookcollectionList(params,new AnchorListCallback(this));

    }
}
