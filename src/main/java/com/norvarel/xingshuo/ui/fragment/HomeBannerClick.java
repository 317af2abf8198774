/*
 * Opens a web view for a tapped slide of LearnFragment's banner, passing that slide's title and
 * url as extras; the position indexes the banners list that showAdvertisings refills.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.youth.banner.listener.OnBannerListener;

class HomeBannerClick implements OnBannerListener {
    final LearnFragment fragment;

    HomeBannerClick(LearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
        intent.putExtra("title", fragment.banners.get(position).getTitle());
        intent.putExtra("url", fragment.banners.get(position).getUrl());
        fragment.startActivity(intent);
    }
}
