package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.presenter.BindPhonePresenter;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * First step of changing the phone number: an SMS code to the current number
 * (BindPhonePresenter), which then opens UpdatePhoneActivity for the new number.
 */
public class OldPhoneActivity extends BaseActivity implements View.OnClickListener, InputFormView {

    LinearLayout backButton;
    PercentTextView titleView;
    EditText phoneInput;
    EditText codeInput;
    PercentTextView sendCodeButton;
    Button nextButton;

    BindPhonePresenter presenter;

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
        titleView.setText("验证原手机号");
        nextButton.setText("下一步");
        phoneInput.setText(SaveInfo.getPhone(this));
        presenter = new BindPhonePresenter(this, this);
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
}
