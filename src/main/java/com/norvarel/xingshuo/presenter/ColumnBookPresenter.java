/*
 * Requests one page of books for a column. It sends the saved user token, the page number and the
 * column id through JsonDataConfig.bookotherlist, and ColumnBookCallback delivers the outcome to
 * the WorkBookView.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.WorkBookView;

import java.util.HashMap;
import java.util.Map;

public class ColumnBookPresenter {

    Activity activity;
    WorkBookView view;

    public ColumnBookPresenter(Activity activity, WorkBookView view) {
        this.activity = activity;
        this.view = view;
    }

    public void loadColumnBooks(int page, String columnId) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(activity));
        // The page is sent as decimal text, so page 2 becomes "2".
        map.put("page", "" + page);
        map.put("column_id", columnId);
        JsonDataConfig.bookotherlist(map, new ColumnBookCallback(this));
    }
}
