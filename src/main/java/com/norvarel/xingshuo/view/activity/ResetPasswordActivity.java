/*
 * Single password field with a confirm button. The token from the starting intent is read before
 * initViews, so it is already set before any listener is attached.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * Second step of a forgotten password: the new password is saved for the user of the "token"
 * extra (ResetPasswordClickListener); success returns RESULT_OK.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout backButton;
    PercentTextView titleView;
    /**
     * The new password.
     */
    EditText phoneInput;
    Button sureButton;
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        token = getIntent().getStringExtra("token");
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        phoneInput = findViewById(R.id.password);
        sureButton = findViewById(R.id.sure);
        titleView.setText("设置新密码");
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        // The confirm button has its own listener built on this activity, so onClick below only
        // ever serves the back button.
        sureButton.setOnClickListener(new ResetPasswordClickListener(this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
