package com.norvarel.xingshuo.ui.fragment;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

/**
 * Only moves the fragment's page counter. Neither callback sends a request itself.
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
        }

        // refresh: back to the first page
        @Override
        public void b(l refreshLayout) {
            fragment.page = 1;
        }
}
