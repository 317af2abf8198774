/*
 * Builds the request for one page of class qualities for a class id and hands it to JsonDataConfig
 * with a ClassQualityListener, which later delivers the resulting list to the
 * ClassTeacherSearchView given to the constructor.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.ClassTeacherSearchView;

import java.util.HashMap;
import java.util.Map;

public class ClassQualityPresenter {
    Context context;
    ClassTeacherSearchView view;

    public ClassQualityPresenter(Context context, ClassTeacherSearchView classTeacherSearchView) {
        this.context = context;
        this.view = classTeacherSearchView;
    }

    /**
     * The page is sent as a decimal string, so page 2 becomes "2"; outique is sent as "0" on every
     * call.
     */
    public void loadClassQualities(String id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SaveInfo.getToken(context));
        map.put("cid", id);
        map.put("outique", "0");
        map.put("page", page + "");
        JsonDataConfig.classQualityList(map, new ClassQualityListener(this));
    }
}
