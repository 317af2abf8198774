/*
 * Passes a loaded list to the quality-list presenter's view for display; on error it calls the
 * view's checkStartActivity instead of showing the message.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class ClassListDataListener implements OnDataStateListener {
	final ClassQualityListPresenter presenter;

	ClassListDataListener(ClassQualityListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void getData(Object obj) {
		// The cast is unchecked, so a payload that is not a List throws ClassCastException here.
		List list = (List) obj;
		presenter.listView.showClassAndTeachers(list);
	}

	@Override
	public void error(String er) {
		presenter.listView.checkStartActivity();

	}
}
