/*
 * Sends a tapped course in the school activity's classList to one of two detail screens, chosen by
 * the entry's video_type. Both paths pass the entry's aid as "id".
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class SchoolItemClickListener implements UnreadCountView {
    final SchoolActivity activity;

    SchoolItemClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        // Only the exact string "2" selects the video detail screen. Any other value, null
        // included, falls through to the plain class detail screen.
        if ("2".equals(((ClassAndTeacherInfo) activity.classList.get(position)).getVideo_type())) {
            Intent intent = new Intent(activity, ClassVideoDetailActivity.class);
            intent.putExtra("id", ((ClassAndTeacherInfo) activity.classList.get(position)).getAid());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ClassDetailActivity.class);
            intent.putExtra("id", ((ClassAndTeacherInfo) activity.classList.get(position)).getAid());
            activity.startActivity(intent);
        }
    }
}
