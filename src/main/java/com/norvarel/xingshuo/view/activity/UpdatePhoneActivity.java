package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.presenter.LoginPresenter3;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * Phone number with SMS code, handled by LoginPresenter3 according to the int extra "type":
 * 1 = change to a new number (extras "phone", "code", "codeid" of the verified old number),
 * 3 = bind a number to a new account, 4 = log in with a WeChat account (Serializable "user"),
 * none = bind a number to the current account.
 */
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener, InputFormView {

    LinearLayout backButton;
    PercentTextView titleView;
    EditText phoneInput;
    EditText codeInput;
    PercentTextView sendCodeButton;
    Button sureButton;

    LoginPresenter3 presenter;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        phoneInput = findViewById(R.id.phone);
        codeInput = findViewById(R.id.code);
        sendCodeButton = findViewById(R.id.codesend);
        sureButton = findViewById(R.id.login);
        titleView.setText(type == 1 ? "更换手机号" : "绑定手机号");
        sureButton.setText("确定");
        presenter = new LoginPresenter3(this, this, type);
        if (type == 1) {
            presenter.setOldMobile(getIntent().getStringExtra("phone"));
            presenter.setOldCode(getIntent().getStringExtra("code"));
            presenter.setOldCodeId(getIntent().getStringExtra("codeid"));
        }
        if (type == 3 || type == 4) {
            presenter.setUserInfo((UserInfo) getIntent().getExtras().getSerializable("user"));
        }
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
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
