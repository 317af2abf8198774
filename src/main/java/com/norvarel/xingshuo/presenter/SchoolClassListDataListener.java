/*
 * Forwards the result of a school course list request to the listView of
 * ClassQualityListPresenter.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

/**
 * Receives the school course list for ClassQualityListPresenter. On error it only calls
 * checkStartActivity and shows no message.
 */
class SchoolClassListDataListener implements OnDataStateListener {
    final ClassQualityListPresenter presenter;

    SchoolClassListDataListener(ClassQualityListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getData(Object o) {
        // The raw list is passed on without checks; its element type is decided by the data layer
        // that calls getData.
        List list = (List) o;
        presenter.listView.showClassAndTeachers(list);
    }

    @Override
    public void error(String s) {
        presenter.listView.checkStartActivity();
    }
}
