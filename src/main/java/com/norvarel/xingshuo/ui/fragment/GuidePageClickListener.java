/*
 * Ends the guide when its last image is tapped: it starts MainActivity, stores "1" under the
 * "frist" preference key, then finishes the host activity.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.m.SharedPreUtil;
import com.norvarel.xingshuo.view.activity.MainActivity;

class GuidePageClickListener implements View.OnClickListener {
    final GuidePageFragment fragment;

    GuidePageClickListener(GuidePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), MainActivity.class);
        fragment.startActivity(intent);
        // The next line casts the fragment's context to Activity, so the fragment must be attached
        // to an Activity when the tap happens.
        SharedPreUtil.put(fragment.getContext(),"frist","1");
        ((Activity)fragment.getContext()).finish();
    }

}
