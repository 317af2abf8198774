package com.norvarel.xingshuo.ui.fragment;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

/**
 * Moves the fragment's page counter and asks for that page.
 */
class CourseListRefreshListener implements e {

        final CourseListFragment fragment;

        CourseListRefreshListener(CourseListFragment fragment) {
            this.fragment = fragment;
        }

        // load more: next page
        @Override
        public void a(l refreshLayout) {
            fragment.page++;
            fragment.loadCourses();
        }

        // refresh: back to the first page
        @Override
        public void b(l refreshLayout) {
            fragment.page = 1;
            fragment.loadCourses();
        }
}
