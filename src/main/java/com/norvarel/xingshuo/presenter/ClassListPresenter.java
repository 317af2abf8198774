/*
 * Drives a class-list screen: the constructor stores the activity and view and starts loading at
 * once, ClassListCallback reads both fields when the result arrives, and the back button finishes
 * the activity.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.ui.listener.ClassBeanView;

public class ClassListPresenter {

	Activity activity;
	ClassBeanView view;

	public ClassListPresenter(Activity activity, ClassBeanView view) {
		super();
		this.activity = activity;
		this.view = view;
		// Loading starts only after both fields are assigned, because the callback uses the view
		// and activity.
		loadClassList();
	}

	/** 加载课程列表 */
	public void loadClassList() {

		JsonDataConfig.classlistData(new ClassListCallback(this));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
