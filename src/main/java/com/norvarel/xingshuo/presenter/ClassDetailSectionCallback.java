/*
 * Forwards course directory events to the presenter's view: a loaded section count goes to
 * setCurrentTab and a clicked chapter id goes to setStudentCount, both unchanged.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.ui.fragment.CourseDirectoryFragment;

class ClassDetailSectionCallback implements CourseDirectoryFragment.SectionCallback {
    final ClassVideoDetailPresenter presenter;

    ClassDetailSectionCallback(ClassVideoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSectionsLoaded(int sectionCount) {
        presenter.view.setCurrentTab(sectionCount);
    }

    @Override
    public void onSectionClick(int chapterId) {
        presenter.view.setStudentCount(chapterId);
    }
}
