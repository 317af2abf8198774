/*
 * Opens TeacherActivity with the tapped row's id as the "id" extra, except when FansActivity.type
 * is 1, in which case a tap does nothing.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class FansItemClickListener implements UnreadCountView {
    final FansActivity fansActivity;

    FansItemClickListener(FansActivity fansActivity) {
        this.fansActivity = fansActivity;
    }

    @Override
    public void setUnreadCount(int position) {
        if (fansActivity.type != 1) {
            Intent intent = new Intent(fansActivity, TeacherActivity.class);
            intent.putExtra("id", fansActivity.fansList.get(position).getId());
            fansActivity.startActivity(intent);
        }
    }
}
