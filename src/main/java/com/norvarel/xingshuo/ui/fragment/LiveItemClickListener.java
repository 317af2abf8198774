/*
 * Gets the tapped row position from LiveAdapter through the UnreadCountView callback and opens
 * ClassDetailActivity with the aid of the LiveInfo at that position in HomeFragment.liveList.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;

class LiveItemClickListener implements UnreadCountView {
    final HomeFragment homeFragment;

    LiveItemClickListener(HomeFragment homeFragment){
        this.homeFragment=homeFragment;
    }
    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(homeFragment.getContext(),ClassDetailActivity.class);
        intent.putExtra("id",homeFragment.liveList.get(position).getAid());
        homeFragment.startActivity(intent);
    }
}
