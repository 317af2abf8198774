/*
 * Drives paging of the teacher list from the refresh layout's two callbacks. a(...) advances
 * pageIndex by one and b(...) resets it to 1, and each then calls checkStartActivity.
 */
package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class TeacherRefreshListener implements e {
    final SuperstarTeacherActivity activity;
    
    TeacherRefreshListener(SuperstarTeacherActivity activity) {
        this.activity = activity;
    }
    
    // load more
    @Override
    public void a(l refreshlayout) {
        activity.pageIndex = activity.pageIndex + 1;
        activity.checkStartActivity();
        
    }
    
    // refresh
    @Override
    public void b(l refreshlayout) {
        activity.pageIndex = 1;
        activity.checkStartActivity();
    }
}
