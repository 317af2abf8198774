/*
 * Phone login screen whose clicks all go to a PhoneLoginPresenter. The presenter drives the form
 * through the InputFormView callbacks: it reads the phone number and whichever secret field is
 * showing, and it switches between code and password modes through setMaxLength. showMessage and
 * setEditable change the send-code button's text and whether it can be clicked.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.presenter.PhoneLoginPresenter;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

public class LoginActivity extends BaseActivity implements View.OnClickListener, InputFormView {

    LinearLayout backButton;
    PercentTextView sendCodeButton, codeLabel;
    TextView forgetPassword, loginTypeSwitch;
    EditText phoneInput, passwordInput, codeInput;
    Button loginButton;
    ImageView wechatLogin;

    PhoneLoginPresenter loginPresenter;

    LinearLayout serviceLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);
        initViews();
    }

    @Override
    public void initViews() {
        loginPresenter = new PhoneLoginPresenter(this, this);
        codeLabel = (PercentTextView) findViewById(R.id.textView2);
        forgetPassword = (TextView) findViewById(R.id.forget);
        wechatLogin = (ImageView) findViewById(R.id.wxlogin);
        serviceLayout = (LinearLayout) findViewById(R.id.service);
        loginTypeSwitch = findViewById(R.id.logintype);
        backButton = findViewById(R.id.back);
        phoneInput = findViewById(R.id.phone);
        codeInput = findViewById(R.id.code);
        passwordInput = findViewById(R.id.password);
        loginButton = findViewById(R.id.login);
        sendCodeButton = (PercentTextView) findViewById(R.id.codesend);
        // initListeners runs last, after every view field has been assigned, because it registers
        // listeners on those fields.
        initListeners();
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        wechatLogin.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        loginTypeSwitch.setOnClickListener(this);
        // Only the code field gets a text watcher; the password field has none.
        codeInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        loginPresenter.onClick(v);
    }

    @Override
    public void showMessage(String message) {
        sendCodeButton.setText(message);
    }

    @Override
    public void setEditable(boolean editable) {
        sendCodeButton.setClickable(editable);
    }

    @Override
    public String checkStartActivity() {
        // Despite the name, this returns the raw phone number text with no trimming or checks.
        return phoneInput.getText().toString();
    }

    @Override
    public String getHintText() {
        // The code field wins when both fields are visible. That can happen because setMaxLength
        // case 0 shows the code field without hiding the password field. With neither field
        // visible, the result is an empty string.
        if (codeInput.getVisibility() == View.VISIBLE) {
            return codeInput.getText().toString();
        }
        if (passwordInput.getVisibility() == View.VISIBLE) {
            return passwordInput.getText().toString();
        }
        return "";
    }

    @Override
    public void setMaxLength(int index) {
        // Index 0 switches to verification-code login, with the login button disabled and the code
        // cleared. Index 1 switches to password login with the button enabled. Any other index
        // leaves the form unchanged.
        switch (index) {
            case 0:
                forgetPassword.setVisibility(View.GONE);
                loginTypeSwitch.setText("密码登录");
                codeInput.setHint("请输入验证码");
                codeLabel.setVisibility(View.VISIBLE);
                codeInput.setVisibility(View.VISIBLE);
                loginButton.setEnabled(false);
                codeInput.setText("");
                sendCodeButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                forgetPassword.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                sendCodeButton.setVisibility(View.GONE);
                codeInput.setVisibility(View.GONE);
                codeLabel.setVisibility(View.GONE);
                loginButton.setEnabled(true);
                loginTypeSwitch.setText("手机验证码登录");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed straight to the presenter; this activity reads none of them itself.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
