/*
 * Requests one page of the help list with the saved login token and lets HelpMeReadListener
 * deliver the result to the HelpListView.
 */
package com.norvarel.xingshuo.presenter;

import android.content.Context;

import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.listener.HelpListView;

import java.util.HashMap;
import java.util.Map;

public class HelpMeReadPresenter {
    Context context;
    HelpListView view;

    /**
     * The view comes first and the context second, the reverse of the other presenters here.
     */
    public HelpMeReadPresenter(HelpListView helpListView, Context context) {
        this.context = context;
        this.view = helpListView;
    }

    public void loadHelpList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(context));
        map.put("page", page + "");
        JsonDataConfig.helpmereadlist(map, new HelpMeReadListener(this));
    }

}
