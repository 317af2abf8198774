/*
 * Takes the Payinfo from the launching Intent, shows its order number and, on an Alipay or WeChat
 * tap, sends that number to the matching JsonDataConfig request along with a listener that holds
 * this activity. The paying flag lets only one request be in flight at a time, until a listener
 * clears it. From resume to destroy the activity keeps itself in AppAplication.activities, so code
 * that walks that list can finish it.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.AppAplication;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.Payinfo;
import com.norvarel.xingshuo.view.utils.PayHelper;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a recharge order (Serializable extra "data" = Payinfo) with Alipay or WeChat: the order
 * number is sent to the alipay / wxpay request and its answer goes to PayHelper.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView orderText;
    LinearLayout alipayButton;
    LinearLayout wxpayButton;

    Payinfo payinfo;
    PayHelper payHelper;
    /**
     * True while an order request is in flight (cleared by PayAlipayListener / PayWxListener).
     */
    boolean paying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // The activity must be started with extras holding a Payinfo under "data". Without any
        // extras, getExtras() returns null and this line throws. Without the entry, initViews
        // fails on getOrder_no.
        payinfo = (Payinfo) getIntent().getExtras().getSerializable("data");
        payHelper = new PayHelper(this);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        orderText = findViewById(R.id.orderno);
        alipayButton = findViewById(R.id.alipay);
        wxpayButton = findViewById(R.id.wxpay);
        titleView.setText("支付");
        orderText.setText(payinfo.getOrder_no());
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        wxpayButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back is tested before the paying flag, so the screen can be left even while a request is
        // pending.
        if (id == R.id.back) {
            finish();
            return;
        }
        // Taps made while a request is in flight are dropped; a double tap on Alipay sends a
        // single request.
        if (paying) {
            return;
        }
        // Both providers get the same single parameter, the order number.
        Map<String, String> params = new HashMap<>();
        params.put("order_no", payinfo.getOrder_no());
        if (id == R.id.alipay) {
            // The flag is set before the request goes out, so a second tap arriving before the
            // reply is already blocked.
            paying = true;
            JsonDataConfig.alipay(this, params, new PayAlipayListener(this));
        } else if (id == R.id.wxpay) {
            paying = true;
            JsonDataConfig.wxpay(this, params, new PayWxListener(this));
        }
    }

    /**
     * Listed while open, so that SuccesssActivity's back (ExitAllActivitiesClickListener) closes
     * the paid order's screen too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground. Without this check the same activity
        // would be added again each time, and a single remove on destroy would leave the extra
        // entries behind.
        if (!AppAplication.activities.contains(this)) {
            AppAplication.activities.add(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The entry is dropped when the activity dies, so the list does not keep a destroyed
        // activity.
        AppAplication.activities.remove(this);
    }
}
