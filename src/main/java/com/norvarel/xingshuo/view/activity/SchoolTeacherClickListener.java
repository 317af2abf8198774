/*
 * Opens the teacher screen for a tapped entry in the school activity's teacherList.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class SchoolTeacherClickListener implements UnreadCountView {
    final SchoolActivity activity;

    SchoolTeacherClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setUnreadCount(int position) {
        Intent intent = new Intent(activity, TeacherActivity.class);
        // The extra is the entry's teacher_id, not the aid that the class list handler passes.
        intent.putExtra("id", ((ClassAndTeacherInfo) activity.teacherList.get(position)).getTeacher_id());
        activity.startActivity(intent);
    }
}
