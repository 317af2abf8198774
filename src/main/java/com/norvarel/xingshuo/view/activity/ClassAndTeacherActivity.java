/*
 * Shows the class-and-teacher layout and keeps the intent's "type" and "id" extras in classType
 * and classId; initView only passes on to setListeners.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;

import com.norvarel.xingshuo.R;

public class ClassAndTeacherActivity extends BaseActivity {
	private String classType;
	private String classId;

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classandteacher);
		classType = getIntent().getStringExtra("type");
		classId = getIntent().getStringExtra("id");
		initView();
	}

	@Override
	public void initView() {
		setListeners();
	}

	@Override
	public void setListeners() {

	}
}
