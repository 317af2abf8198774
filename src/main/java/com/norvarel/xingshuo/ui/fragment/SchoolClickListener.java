/*
 * Opens the course-quality list for the recommended school image. It passes the same fixed name
 * and type "1" as BossClickListener's offline branch, but uses the Schoolbean's own id instead of
 * "1"; HomeFragment attaches it only for the index_01 slug.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.m.bean.Schoolbean;
import com.norvarel.xingshuo.view.activity.ClassQualityActivity;

class SchoolClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final Schoolbean   school;

    SchoolClickListener(HomeFragment homeFragment, Schoolbean school){
        this.homeFragment = homeFragment;
        this.school       = school;

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeFragment.getContext(), ClassQualityActivity.class);
        intent.putExtra("name","董事长专题");
        intent.putExtra("id",school.getId());
        intent.putExtra("type","1");
        homeFragment.startActivity(intent);
    }
}
