/*
 * Relays the class-list load result to the owning presenter: data goes to its view as a List, and
 * an error becomes a toast plus a debug log.
 */
package com.norvarel.xingshuo.presenter;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class ClassListCallback implements OnDataStateListener {
	final ClassListPresenter owner;

	ClassListCallback(ClassListPresenter owner) {
        this.owner = owner;
	}

	@Override
	public void getData(Object obj) {
		List list = (List) obj;
		owner.view.showClassBeans(list);
	}

	@Override
	public void error(String er) {
		AppLog.showToast(owner.activity, er);
		AppLog.logDebug("aaaaaa", er);
	}
}
