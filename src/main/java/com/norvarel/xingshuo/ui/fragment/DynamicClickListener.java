/*
 * Opens WebViewActivity for the first dynamic on a flipper page, passing a fixed title and the URL
 * of the Dynamic at the stored position; the list is untyped, so the element is cast to Dynamic on
 * each click, after the position is logged.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.m.bean.Dynamic;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class DynamicClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final int position;
    final List dynamicList;

    DynamicClickListener(HomeFragment homeFragment,int position,List dynamicList){
        this.homeFragment=homeFragment;
        this.position=position;
        this.dynamicList=dynamicList;
    }
    @Override
    public void onClick(View v) {
        AppLog.logError("aaaaaa",position+"");
        Intent intent = new Intent(homeFragment.getContext(),WebViewActivity.class);
        intent.putExtra("title","图文动态");
        intent.putExtra("url",((Dynamic)dynamicList.get(position)).getUrl());
        homeFragment.startActivity(intent);
    }
}
