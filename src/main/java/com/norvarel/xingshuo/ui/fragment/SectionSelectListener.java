/*
 * Handles a tap on a section row in select mode: it reports the position to the fragment's
 * callback and moves the highlighted selection to that row.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

class SectionSelectListener implements UnreadCountView {

    final CourseDirectoryFragment fragment;

    SectionSelectListener(CourseDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        // callback is told on every tap, even when the row is already selected.
        if (fragment.callback != null) {
            fragment.callback.onSectionClick(unreadCount);
        }
        // Repeated taps on the selected row change nothing, so it is never marked and then cleared
        // in the same call.
        if (fragment.selectedIndex != unreadCount) {
            fragment.sections.get(unreadCount).setSeletor("1");
            if (fragment.selectedIndex != -1) {
                fragment.sections.get(fragment.selectedIndex).setSeletor("0");
            }
            fragment.selectedIndex = unreadCount;

            fragment.sectionAdapter.notifyDataSetChanged();
            fragment.recyclerView.scrollToPosition(unreadCount);
        }
    }
}
