/*
 * Passes the activity and a ListDataCallback that holds this presenter to
 * JsonDataConfig.bookallcolumn to request the full category list; the BookClassView given at
 * construction is stored alongside.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.BookClassView;

public class AllColumnPresenter {
    Activity activity;
    BookClassView view;

    //构造
    public AllColumnPresenter(Activity activity, BookClassView view) {
        this.activity = activity;
        this.view = view;
    }

    //全部分类
    public void loadAllColumns() {
        JsonDataConfig.bookallcolumn(activity, new ListDataCallback(this));
    }
}
