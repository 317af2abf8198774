/*
 * Works like DynamicClickListener but for the second slot of a flipper page.
 * HomeFragment.showDynamics passes it index i+1. On click it logs that index with a "2" suffix,
 * then opens WebViewActivity with a fixed title and the URL read from the list at that index.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.m.bean.Dynamic;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class DynamicItemClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final int position;
    final List dynamicList;

    DynamicItemClickListener(HomeFragment homeFragment,int position,List dynamicList){
        this.homeFragment=homeFragment;
        this.position=position;
        this.dynamicList=dynamicList;
    }
    @Override
    public void onClick(View v) {
        AppLog.logError("aaaaaa",position+"  2");
        Intent intent = new Intent(homeFragment.getContext(),WebViewActivity.class);
        intent.putExtra("title","图文动态");
        intent.putExtra("url",((Dynamic)dynamicList.get(position)).getUrl());
        homeFragment.startActivity(intent);
    }
}
