/*
 * Configures the shared phone-and-code screen for changing or binding a number, and forwards every
 * click to UpdatePhonePresenter, which holds the flow.
 */
package com.norvarel.xingshuo.view.activity;

import android.view.View;

import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.presenter.UpdatePhonePresenter;

/**
 * Phone number with SMS code, handled by UpdatePhonePresenter according to the int extra "type":
 * 1 = change to a new number (extras "phone", "code", "codeid" of the verified old number),
 * 3 = bind a number to a new account, 4 = log in with a WeChat account (Serializable "user"),
 * none = bind a number to the current account.
 */
public class UpdatePhoneActivity extends PhoneCodeActivity {

    UpdatePhonePresenter presenter;
    int type;

    @Override
    public void initViews() {
        super.initViews();
        // Without the extra, type is 0, which takes the bind-to-current-account path and the bind
        // title.
        type = getIntent().getIntExtra("type", 0);
        titleView.setText(type == 1 ? "更换手机号" : "绑定手机号");
        nextButton.setText("确定");
        presenter = new UpdatePhonePresenter(this, this, type);
        if (type == 1) {
            presenter.setOldMobile(getIntent().getStringExtra("phone"));
            presenter.setOldCode(getIntent().getStringExtra("code"));
            presenter.setOldCodeId(getIntent().getStringExtra("codeid"));
        }
        // Types 3 and 4 require the caller to pass the Serializable "user" extra, read from
        // getExtras() before the presenter acts.
        if (type == 3 || type == 4) {
            presenter.setUserInfo((UserInfo) getIntent().getExtras().getSerializable("user"));
        }
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }
}
