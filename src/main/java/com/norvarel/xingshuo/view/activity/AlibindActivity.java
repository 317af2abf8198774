/*
 * Form with account and password fields. All click handling is passed to WithdrawPresenter, which
 * gets this activity both as a context and as a TextValueSource for reading the fields.
 * checkStartActivity returns the account text, getSecondValue returns the password text, and
 * getThirdValue clears the password field. The activity adds itself to the shared
 * AppAplication.activities list on resume and removes itself on destroy.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.presenter.WithdrawPresenter;
import com.norvarel.xingshuo.ui.listener.TextValueSource;
import com.norvarel.xingshuo.view.widget.PercentTextView;

public class AlibindActivity extends BaseActivity implements View.OnClickListener , TextValueSource {

    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView cancelButton;

    EditText accountInput;
    EditText passwordInput;
    ImageView closeButton;

    WithdrawPresenter presenter;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alibind);
        initViews();
    }

    @Override
    public void initViews(){
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        cancelButton = findViewById(R.id.cancel);
        accountInput = findViewById(R.id.num);
        passwordInput = findViewById(R.id.psw);
        closeButton = findViewById(R.id.close);

        titleView.setText("绑定支付宝");
        bindListeners();
        // The presenter is created in initViews, so it exists before onClick can forward any tap
        // to it.
        presenter = new WithdrawPresenter(this,this);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back, cancel and close all arrive here unchanged, so the presenter must tell them apart
        // by view id.
        presenter.onClick(view);
    }

    @Override
    public String checkStartActivity() {
        return accountInput.getText().toString();
    }

    @Override
    public String getSecondValue() {
        return passwordInput.getText().toString();
    }

    @Override
    public String getThirdValue() {
        // Calling this has a side effect: it empties the password field. It always returns an
        // empty string.
        passwordInput.setText("");
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contains check keeps the list from holding this activity twice when onResume runs
        // more than once.
        if (!AppAplication.activities.contains(this)) {
            AppAplication.activities.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity here keeps the shared list from holding a destroyed activity.
        AppAplication.activities.remove(this);
    }
}
