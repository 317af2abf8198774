/*
 * Builds the add-course form screen: onCreate inflates the layout, initViews looks up the header
 * views, the four text inputs, the class-type row, the cover area and the type label, and
 * bindListeners then makes this activity the click handler for the back button, the right header
 * button and the class-type row. initViews must run before bindListeners, because the listener
 * calls go through the fields it fills. onClick finishes the screen on back, and on the right
 * button it returns early while the course-name input is empty.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * 添加课程
 */
public class AddCourseActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView rightButton;
    EditText nameInput;
    EditText oneMoneyInput;
    EditText twoMoneyInput;
    EditText contentInput;
    RelativeLayout classTypeLayout;
    LinearLayout coverLayout;
    TextView typeName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because findViewById searches the layout set
        // here and would return null without it.
        setContentView(R.layout.activity_addcourse);
        initViews();
        bindListeners();
    }

    @Override
    public void initViews() {
        backButton = (LinearLayout) findViewById(R.id.back);
        titleView = (PercentTextView) findViewById(R.id.title);
        rightButton = (PercentTextView) findViewById(R.id.right);

        nameInput = (EditText) findViewById(R.id.coursename);
        oneMoneyInput = (EditText) findViewById(R.id.onemoney);
        twoMoneyInput = (EditText) findViewById(R.id.twomoney);
        contentInput = (EditText) findViewById(R.id.coursecotent);

        classTypeLayout = (RelativeLayout) findViewById(R.id.classtype);
        coverLayout = (LinearLayout) findViewById(R.id.courseimage);
        typeName = (TextView) findViewById(R.id.typename);

    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        classTypeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so each handled view needs its own case here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // TextUtils.isEmpty is true only for a null or zero-length string, so a name made
                // of spaces passes this check.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    return;
                }
                break;
        }
    }


}
