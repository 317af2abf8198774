/*
 * Requests the user's collection list with the stored token and routes the reply through
 * CollectionListCallback to the view.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.ClassTeacherPageView;

import java.util.HashMap;
import java.util.Map;

public class CollectionPresenter {
    Activity activity;
    ClassTeacherPageView view;

    public CollectionPresenter(Activity activity, ClassTeacherPageView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * index is never put into the request, so every call asks for the same list whatever page is
     * passed.
     */
    public void loadPage(int index) {
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("UserToken", SaveInfo.getToken(activity));
        JsonDataConfig.collectionlist(datas, new CollectionListCallback(this));
    }
}
