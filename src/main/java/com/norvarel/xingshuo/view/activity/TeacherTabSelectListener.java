/*
 * Handles a tab selection on the teacher page. It stores the tab number in pageIndex, which the
 * refresh toggle listener reads, and calls the refresh layout's a(...) and b(...) with per-tab
 * flags.
 */
package com.norvarel.xingshuo.view.activity;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class TeacherTabSelectListener implements UnreadCountView {
    final TeacherActivity activity;
    
    TeacherTabSelectListener(TeacherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void setUnreadCount(int unreadCount) {
        activity.pageIndex = unreadCount;
        switch (unreadCount) {
            case 0:
                activity.refreshLayout.a(true);
                activity.refreshLayout.b(true);
                break;
            case 1:
                activity.refreshLayout.a(false);
                activity.refreshLayout.b(true);
                // Tab 1 loads its live room data as soon as it is selected.
                activity.liveRoomFragment.loadData(true);
                break;
            case 2:
                activity.refreshLayout.a(true);
                activity.refreshLayout.b(true);
                break;
            case 3:
                // This reads info_url from teacherDetail, so the detail load must already have set
                // it; numbers outside 0 to 3 change only pageIndex.
                activity.bookFragment.loadUrl(activity.teacherDetail.getInfo_url());
                activity.refreshLayout.a(false);
                activity.refreshLayout.b(false);
                break;
        }
    }
}
