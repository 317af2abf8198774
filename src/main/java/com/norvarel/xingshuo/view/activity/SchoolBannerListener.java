/*
 * Opens a web view when a banner slide is clicked. It reads the Advertising at the same position
 * in the activity's advertisings list and passes its title and url as extras, so the banner slides
 * must follow that list's order.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.Advertising;
import com.youth.banner.listener.OnBannerListener;

class SchoolBannerListener implements OnBannerListener {
    final SchoolActivity activity;

    SchoolBannerListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", ((Advertising) activity.advertisings.get(position)).getTitle());
        intent.putExtra("url", ((Advertising) activity.advertisings.get(position)).getUrl());
        activity.startActivity(intent);
    }
}
