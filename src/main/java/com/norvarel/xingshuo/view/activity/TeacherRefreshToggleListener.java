/*
 * Sends the refresh layout's two callbacks on the teacher page to the current tab's fragment,
 * using pageIndex as the tab number: 0 is the teacher info fragment, 1 the live room fragment and
 * 2 the course fragment.
 */
package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class TeacherRefreshToggleListener implements e {
    final TeacherActivity activity;
    
    TeacherRefreshToggleListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    // load more
    @Override
    public void a(l refreshlayout) {
        // Tab 1 has no branch in this method, and tab 3 has none in either method, so those
        // callbacks do nothing there.
        if (activity.pageIndex == 0) {
            activity.teacherInfoFragment.reload(false);
        }
        if (activity.pageIndex == 2) {
            activity.courseFragment.reload(false);
        }
    }
    
    // refresh
    @Override
    public void b(l refreshlayout) {
        if (activity.pageIndex == 0) {
            activity.teacherInfoFragment.reload(true);
        }
        if (activity.pageIndex == 2) {
            activity.courseFragment.reload(true);
        }
        if (activity.pageIndex == 1) {
            activity.liveRoomFragment.loadData(true);
        }
    }
}
