/*
 * Any item action, at any position, opens WebViewActivity titled 我的VIP. Its url comes from
 * JsonDataConfig.weburl with the webbuyVIP path, an empty parameter map and true.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.HttpurlConfig;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;

import java.util.HashMap;

class VipClickListener implements WorkBookAdapter.WorkBookItemListener {
    final ListenAndReadActivity activity;

    VipClickListener(ListenAndReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int Position) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "我的VIP");
        intent.putExtra("url", JsonDataConfig.weburl(activity, HttpurlConfig.webbuyVIP, new HashMap<>(), true));
        activity.startActivity(intent);
    }
}
