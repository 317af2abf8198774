/*
 * Receives the class quality list requested by ClassQualityPresenter and passes it unchanged to
 * the presenter's view; errors are ignored, so the view gets no call when a request fails.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class ClassQualityListener implements OnDataStateListener {
    final ClassQualityPresenter presenter;

    ClassQualityListener(ClassQualityPresenter classQualityPresenter) {
        this.presenter = classQualityPresenter;
    }
    @Override
    public void getData(Object o) {
        List list = (List) o;
        presenter.view.showSearchTeachers(list);
    }

    @Override
    public void error(String message) {

    }
}
