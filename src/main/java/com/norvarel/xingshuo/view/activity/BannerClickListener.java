/*
 * Opens WebViewActivity for a tapped banner, passing the title and url of the banner at that
 * position as extras.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener {
    final ListenAndReadActivity activity;

    BannerClickListener(ListenAndReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The position indexes activity.banners directly, so it must be within that list's current
        // size.
        intent.putExtra("title", activity.banners.get(position).getTitle());
        intent.putExtra("url", activity.banners.get(position).getUrl());
        activity.startActivity(intent);
    }
}
