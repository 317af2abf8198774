/*
 * Routes taps the same way as the class list handler but reads HomeFragment's freeList, sending
 * the tapped entry's aid as "id" to one of two detail screens.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class ClassRecommendItemClick implements UnreadCountView {
    final HomeFragment fragment;
    ClassRecommendItemClick(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        // A video_type of "2" selects the video detail screen; anything else, including null,
        // selects the plain one.
        if ("2".equals(fragment.freeList.get(n).getVideo_type())) {
            Intent intent = new Intent(fragment.getContext(), ClassVideoDetailActivity.class);
            intent.putExtra("id", fragment.freeList.get(n).getAid());
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getContext(), ClassDetailActivity.class);
            intent.putExtra("id", fragment.freeList.get(n).getAid());
            fragment.startActivity(intent);
        }
    }
}
