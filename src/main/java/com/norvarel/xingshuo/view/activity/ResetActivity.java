package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.presenter.ResetCodePresenter;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * First step of a forgotten password: phone number and SMS code, checked by ResetCodePresenter,
 * which then opens ResetPasswordActivity.
 */
public class ResetActivity extends BaseActivity implements View.OnClickListener, InputFormView {

    LinearLayout backButton;
    PercentTextView titleView;
    EditText phoneInput;
    EditText codeInput;
    PercentTextView sendCodeButton;
    Button nextButton;

    ResetCodePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        phoneInput = findViewById(R.id.phone);
        codeInput = findViewById(R.id.code);
        sendCodeButton = findViewById(R.id.codesend);
        nextButton = findViewById(R.id.login);
        titleView.setText("找回密码");
        presenter = new ResetCodePresenter(this, this);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void setEditable(boolean editable) {
        sendCodeButton.setClickable(editable);
    }

    /**
     * Not used by this screen's presenter (the login screen uses it to switch modes); limits the
     * code length.
     */
    @Override
    public void setMaxLength(int maxLength) {
        codeInput.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void showMessage(String message) {
        sendCodeButton.setText(message);
    }

    /**
     * The SMS code.
     */
    @Override
    public String getHintText() {
        return codeInput.getText().toString();
    }

    /**
     * The phone number.
     */
    @Override
    public String checkStartActivity() {
        return phoneInput.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }
}
