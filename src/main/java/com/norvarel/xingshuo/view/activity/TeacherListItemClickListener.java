/*
 * Opens TeacherActivity for the teacher at the received position. It puts the user id under "id"
 * in a Bundle that putExtras adds to the intent's extras, and the position must be a valid
 * teacherList index.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class TeacherListItemClickListener implements UnreadCountView {
    final SuperstarTeacherActivity activity;
    
    TeacherListItemClickListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void setUnreadCount(int unreadCount) {
        Intent intent = new Intent(activity, TeacherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", activity.teacherList.get(unreadCount).getUser_id());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
