/*
 * Opens the teacher screen for a tapped entry in HomeFragment's teacherList and passes that
 * entry's teacher_id as the "id" extra; an out-of-range position throws from List.get.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.content.Intent;

import com.norvarel.xingshuo.view.activity.TeacherActivity;
import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class TeacherItemClick implements UnreadCountView {
    final HomeFragment fragment;
    TeacherItemClick(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void setUnreadCount(int n) {
        Intent intent = new Intent(fragment.getContext(), TeacherActivity.class);
        intent.putExtra("id", fragment.teacherList.get(n).getTeacher_id());
        fragment.startActivity(intent);
    }
}
