/*
 * Builds the withdrawal form and hands every click to WithdrawalPresenter, which reads back
 * through the WithdrawalView methods: getRealName gives the typed amount, and checkStartActivity
 * gives the chosen account's aid. The presenter loads the account list at start and after each new
 * choice, and showWithdrawals sets the prompt text from that list. accountAid is the one piece of
 * state filled from the bind screen's result.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.WithdrawalInfo;
import com.norvarel.xingshuo.presenter.WithdrawalPresenter;
import com.norvarel.xingshuo.ui.listener.WithdrawalView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * Withdrawal: pick the account (WithdrawalBindActivity, request 1000, answers 1 = Alipay or
 * 3 = WeChat with the account "id"), enter the amount, and WithdrawalPresenter asks for the
 * withdrawal password and submits.
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, WithdrawalView {

    LinearLayout backButton;
    PercentTextView titleView;
    LinearLayout wayLayout;
    PercentTextView wayText;
    PercentTextView withdrawalButton;
    PercentTextView availableText;
    PercentTextView allMoneyButton;
    EditText moneyInput;
    PercentTextView submitButton;

    WithdrawalPresenter presenter;
    /**
     * aid of the chosen account, "" until one is chosen.
     */
    String accountAid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        wayLayout = findViewById(R.id.wayll);
        wayText = findViewById(R.id.way);
        withdrawalButton = findViewById(R.id.withdrawal);
        availableText = findViewById(R.id.votes);
        allMoneyButton = findViewById(R.id.allmonettv);
        moneyInput = findViewById(R.id.money);
        submitButton = findViewById(R.id.cancel);
        titleView.setText("提现");
        // The available amount is read once from SaveInfo.getvotes when the screen is built.
        availableText.setText(SaveInfo.getvotes(this));
        presenter = new WithdrawalPresenter(this, this);
        bindListeners();
        // Listeners are bound before the list loads, so taps during loading already reach the
        // presenter.
        presenter.loadWithdrawalList();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        wayLayout.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
        allMoneyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.onViewClick(v);
    }

    @Override
    public void showWithdrawals(List<WithdrawalInfo> withdrawalInfos) {
        // With an empty list the user must bind first, and with accounts but none chosen the user
        // must pick one. Once accountAid is set, the text stays "支付宝" or "微信" as set in
        // onActivityResult.
        if (withdrawalInfos.isEmpty()) {
            wayText.setText("请绑定提现账户");
        } else if (accountAid.isEmpty()) {
            wayText.setText("请选择提现方式");
        }
    }

    /**
     * "全部提现": the whole available amount goes into the amount field.
     */
    @Override
    public void showWithdrawalMessage(String message) {
        moneyInput.setText(message);
    }

    /**
     * The amount typed.
     */
    @Override
    public String getRealName() {
        // Returned as typed, possibly empty; no parsing happens here.
        return moneyInput.getText().toString();
    }

    /**
     * The chosen account's aid.
     */
    @Override
    public String checkStartActivity() {
        return accountAid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick with no data, or any other result code, leaves the current choice
        // unchanged. Example: result 3 with id "57" sets accountAid to "57" and shows 微信.
        if (requestCode == 1000 && data != null && (resultCode == 1 || resultCode == 3)) {
            accountAid = data.getStringExtra("id");
            wayText.setText(resultCode == 1 ? "支付宝" : "微信");
            // A newly bound account is only in the list after reloading it.
            presenter.loadWithdrawalList();
        }
    }
}
