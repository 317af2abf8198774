/*
 * Shows the withdrawal account choices. onCreate reads the serialized bind list from the "bind"
 * extra, and initViews marks WeChat (type "1") and Alipay (type "2") as bound from it and keeps
 * each account's aid. Tapping a bound account returns its aid as "id" and closes the screen;
 * tapping an unbound one starts binding, through AlibindActivity for Alipay or a WeChat auth with
 * WechatAuthListener. The activity adds itself to AppAplication.activities on resume and removes
 * itself on destroy.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.WithDrawalBindlist;
import com.norvarel.xingshuo.m.bean.WithdrawalInfo;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.ShareUtil;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * 提现绑定页面
 */
public class WithdrawalBindActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout backButton;
    PercentTextView titleView;
    ImageView wxLogo;
    ImageView alipayLogo;
    PercentTextView wxText;
    PercentTextView alipayText;
    WithDrawalBindlist bindList;
    /**
     * Stays empty unless the bind list holds a type "1" entry.
     */
    String wxAid = "";
    private boolean hasAlipayBind;
    private String alipayAid = "";
    boolean hasWxBind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalbind);
        // getExtras() and its "bind" entry must be present, and the entry must be a
        // WithDrawalBindlist for the cast to succeed.
        bindList = (WithDrawalBindlist) getIntent().getExtras().getSerializable("bind");
        initViews();
    }

    @Override
    public void initViews() {
        backButton = (LinearLayout) findViewById(R.id.back);
        titleView = (PercentTextView) findViewById(R.id.title);
        wxLogo = (ImageView) findViewById(R.id.wxlogo);
        alipayLogo = (ImageView) findViewById(R.id.alipaylogo);
        bindListeners();
        // When several entries share a type, the last one sets that type's aid; entries of any
        // other type are skipped.
        for (int i = 0; i < bindList.getList().size(); i++) {
            if (TextUtils.equals(((WithdrawalInfo) bindList.getList().get(i)).getAccount_type(), "1")) {
                wxLogo.setBackgroundResource(R.drawable.wxbind);
                hasWxBind = true;
                wxAid = ((WithdrawalInfo) bindList.getList().get(i)).getAid();
            }
            if (TextUtils.equals(((WithdrawalInfo) bindList.getList().get(i)).getAccount_type(), "2")) {
                alipayLogo.setBackgroundResource(R.drawable.alibind);
                hasAlipayBind = true;
                alipayAid = ((WithdrawalInfo) bindList.getList().get(i)).getAid();
            }
        }
        titleView.setText("提现");
    }

    @Override
    public void bindListeners() {
        wxLogo.setOnClickListener(this);
        alipayLogo.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.alipaylogo:
                if (hasAlipayBind) {
                    Intent alibindId = new Intent();
                    alibindId.putExtra("id", alipayAid);
                    // Result code 1 marks an Alipay aid; the WeChat branch below uses 3, so the
                    // two can be told apart.
                    setResult(1, alibindId);
                    finish();
                } else {
                    Intent alibind = new Intent(this, AlibindActivity.class);
                    // Request code 2000 is matched in onActivityResult to pick up the new Alipay
                    // aid.
                    startActivityForResult(alibind, 2000);
                }
                break;
            case R.id.wxlogo:
                if (hasWxBind) {
                    Intent wxbindId = new Intent();
                    wxbindId.putExtra("id", wxAid);
                    setResult(3, wxbindId);
                    finish();
                } else {
                    // The loading dialog is shown before the auth starts and handed to
                    // WechatAuthListener together with this activity.
                    LoadingDialog dialog = new LoadingDialog(this);
                    dialog.show();
                    ShareUtil.wechatAuth(this, new WechatAuthListener(this, dialog));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 2000 updates the Alipay state; a cancel leaves it
        // unbound, and data must carry "id".
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            alipayAid = data.getStringExtra("id");
            hasAlipayBind = true;
            alipayLogo.setBackgroundResource(R.drawable.alibind);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppAplication.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contains check keeps repeated resumes from adding this activity twice.
        if (!AppAplication.activities.contains(this)) {
            AppAplication.activities.add(this);
        }
    }
}
