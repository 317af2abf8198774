/*
 * Receives clicks on CourseManagementActivity's back button, replacing the activity's own
 * listener. Its onClick takes no action.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

/**
 * 返回监听
 */
class CourseManagementBackListener implements View.OnClickListener {
    final CourseManagementActivity courseManagement;

    CourseManagementBackListener(CourseManagementActivity courseManagement) {
        this.courseManagement = courseManagement;
    }

    @Override
    public void onClick(View v) {


    }
}
