/*
 * Opens ClassDetailActivity for the trailer's course, passing its course id as "id"; HomeFragment
 * attaches a new instance each time showTrailer receives a non-null trailer.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.norvarel.xingshuo.m.bean.Trailer;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;

class TrailerClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final Trailer      trailer;

    TrailerClickListener(HomeFragment homeFragment, Trailer trailer){
        this.homeFragment = homeFragment;
        this.trailer      = trailer;

    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeFragment.getContext(),ClassDetailActivity.class);
        intent.putExtra("id",trailer.getCourse_id());
        homeFragment.startActivity(intent);
    }
}
