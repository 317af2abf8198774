/*
 * Opens a web view for a tapped banner slide: the slide position indexes HomeFragment's
 * bannerImages list, and that entry's title and url go into the intent as the "title" and "url"
 * extras.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.youth.banner.listener.OnBannerListener;

class AdvertisingBannerClick implements OnBannerListener {
    final HomeFragment fragment;
    AdvertisingBannerClick(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("title", fragment.bannerImages.get(position).getTitle());
        intent.putExtra("url", fragment.bannerImages.get(position).getUrl());
        fragment.startActivity(intent);
    }
}
