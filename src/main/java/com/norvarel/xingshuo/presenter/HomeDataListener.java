/*
 * Receives the home-page result for HomePresenter.loadHome and fans it out: the payload is stored
 * in the presenter's shared homeData field, then twelve show methods each push one section to the
 * view.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.bean.Homebean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

class HomeDataListener implements OnDataStateListener {
    final HomePresenter presenter;

    HomeDataListener(HomePresenter homePresenter) {
        presenter = homePresenter;
    }

    @Override
    public void getData(Object obj) {
        // Must come before the show calls, which read homeData instead of taking the result as an
        // argument; only showClassEntries ignores it.
        presenter.homeData = (Homebean) obj;

        presenter.showSider();
        presenter.showClassEntries();
        presenter.showFineCourse();
        presenter.showLiveCourse();
        presenter.showNews();
        presenter.showChapterPreview();
        presenter.showFreeCourse();
        presenter.showBooklist();
        presenter.showTeacherCourse();
        presenter.showLiveCourseCount();
        presenter.showRecommends();
        presenter.showChairman();


        // Called after all sections are shown. error also calls onHomeRefreshEnd, so the
        // refresh ends on failure too.
        presenter.view.onHomeRefreshEnd();
    }



    @Override
    public void error(String err) {
        presenter.view.onHomeRefreshEnd();
    }
}
