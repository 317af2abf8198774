/*
 * Opens the detail screen for a tapped class. Entries whose video type is "2" go to
 * ClassVideoDetailActivity and all others go to ClassDetailActivity, with the entry's aid passed
 * as the "id" extra.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;
import com.norvarel.xingshuo.view.activity.ClassDetailActivity;
import com.norvarel.xingshuo.view.activity.ClassVideoDetailActivity;

class FreeClassItemClickListener implements UnreadCountView {
    final FreeClassFragment fragment;

    FreeClassItemClickListener(FreeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setUnreadCount(int postion) {
        // postion indexes fragment.classList directly, so it must be valid in that list; a null
        // video type goes to the else branch.
        if ("2".equals(fragment.classList.get(postion).getVideo_type())) {
            Intent intent = new Intent(fragment.getContext(), ClassVideoDetailActivity.class);
            intent.putExtra("id", fragment.classList.get(postion).getAid());
            fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getContext(), ClassDetailActivity.class);
            intent.putExtra("id", fragment.classList.get(postion).getAid());
            fragment.startActivity(intent);
        }
    }
}
