/*
 * Row-click handler for BuyClassFragment that receives the clicked position through
 * setUnreadCount. It looks up that row in owner.items and opens a course screen, passing the
 * course id as the "id" extra.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.utils.AppLog;

class BuyClassItemClickListener implements UnreadCountView {

    final BuyClassFragment owner;

    BuyClassItemClickListener(BuyClassFragment fragment) {
        owner = fragment;
    }

    @Override
    public void setUnreadCount(int result) {
        // A course_id of "0" stops here with a toast and opens nothing. Otherwise a video_type of
        // "2" picks ClassVideoDetailActivity, and any other value picks ClassDetailActivity.
        if (owner.items.get(result).getCourse_id().equals("0")) {
            AppLog.showToast(owner.getContext(),"该课程已下架");
            return;
        }
        if ("2".equals(owner.items.get(result).getVideo_type())) {
            Intent intent = new Intent(owner.getContext(), ClassVideoDetailActivity.class);
            intent.putExtra("id", owner.items.get(result).getCourse_id());
            owner.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.getContext(), ClassDetailActivity.class);
            intent.putExtra("id", owner.items.get(result).getCourse_id());
            owner.startActivity(intent);
        }
    }

}
