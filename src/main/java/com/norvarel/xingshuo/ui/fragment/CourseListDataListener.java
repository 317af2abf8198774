/*
 * Handles the course list response for CourseListFragment and keeps its page counter in step with
 * refreshLayout. Which of refreshLayout's o() and n() is true decides whether rows are appended or
 * replaced, and whether a failure rolls page back.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class CourseListDataListener implements OnDataStateListener {

        final CourseListFragment fragment;

        CourseListDataListener(CourseListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void error(String error) {
            // When o() is true the failed page is taken back. For example, a failed request for
            // page 3 leaves page at 2, so the next page++ asks for 3 again.
            if (fragment.refreshLayout.o()) {
                fragment.refreshLayout.l();
                fragment.page--;
            }
            if (fragment.refreshLayout.n()) {
                fragment.refreshLayout.k();
            }
        }

        @Override
        public void getData(Object data) {
            // A load-more page goes after the rows shown; the first load or a refresh replaces them.
            if (fragment.refreshLayout.o()) {
                fragment.refreshLayout.l();
            } else {
                fragment.courses.clear();
            }
            if (fragment.refreshLayout.n()) {
                fragment.refreshLayout.k();
            }
            // The response must be a List of ClassAndTeacherInfo. The unchecked cast fails only
            // when addAll reads an element of another type.
            fragment.courses.addAll((List<ClassAndTeacherInfo>) data);
            fragment.adapter.notifyDataSetChanged();
        }
}
