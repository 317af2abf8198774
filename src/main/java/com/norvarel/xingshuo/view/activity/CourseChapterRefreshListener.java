package com.norvarel.xingshuo.view.activity;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

/**
 * Both callbacks only adjust pageIndex, and neither starts a request.
 */
class CourseChapterRefreshListener implements e {
    final CourseChapterActivity chapterActivity;
    CourseChapterRefreshListener(CourseChapterActivity chapterActivity) {
        this.chapterActivity = chapterActivity;
    }

    /**
     * 加载更多
     */
    @Override
    public void a(l refreshLayout) {
        chapterActivity.pageIndex++;
    }

    /**
     * 刷新
     */
    @Override
    public void b(l refreshLayout) {
        chapterActivity.pageIndex = 1;
    }
}
