/*
 * Receives tab changes through the UnreadCountView callback and sets the controller's title for
 * tab 0 or 1. Any other index leaves the title unchanged.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class CourseTabSwitchListener implements UnreadCountView {
    final CourseTabController controller;

    CourseTabSwitchListener(CourseTabController controller) {
        this.controller = controller;
    }

    @Override
    public void setUnreadCount(int currentTab) {
        switch (currentTab) {
            case 0:
                controller.titleView.showTitle("添加直播课程");
                break;
            case 1:
                controller.titleView.showTitle("添加视频课程");
                break;
        }
    }
}
