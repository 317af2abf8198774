/*
 * Shows a success page. On start, a loading dialog appears and JsonDataConfig.userData is
 * requested, with DismissLoadingListener taking the response. Tapping back goes to
 * ExitAllActivitiesClickListener.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.widget.PercentTextView;

public class SuccesssActivity extends BaseActivity {
    LinearLayout backLayout;
    PercentTextView titleText;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suceess);
        initViews();

    }

    @Override
    public void initViews() {
        backLayout = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        bindListeners();
        // The dialog is kept in a field and shown before the request starts.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        JsonDataConfig.userData(this, new DismissLoadingListener(this));
    }

    @Override
    public void bindListeners() {
        backLayout.setOnClickListener(new ExitAllActivitiesClickListener(this));
    }
}
