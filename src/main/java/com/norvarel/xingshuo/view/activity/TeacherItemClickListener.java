/*
 * Treats the received int as a row position and opens TeacherActivity for that teacher, passing
 * the teacher's user id as the "id" extra; the position must be inside teacherList.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class TeacherItemClickListener implements UnreadCountView {
    final SuperstarTeacherActivity activity;
    
    TeacherItemClickListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void setUnreadCount(int unreadCount) {
        Intent intent = new Intent(activity, TeacherActivity.class);
        intent.putExtra("id", activity.teacherList.get(unreadCount).getUser_id());
        activity.startActivity(intent);
    }
}
