/*
 * Shows the wallet balance stored in SaveInfo and a three-column grid of recharge amounts that
 * MyMoneyPresenter fills through setData. Taps on the grid go to a MymoneyTabListener built with
 * this activity, and the chosen entry is kept as an index into payItems. All four buttons are
 * forwarded to the presenter, which reads the choice back through selectorItem and clears it
 * through setPayorder. The balance is re-read from SaveInfo on create, on every data load and on
 * every resume, so it shows whatever value was stored last.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.PayitemBean;
import com.norvarel.xingshuo.m.interfaces.MymoneyActivityView;
import com.norvarel.xingshuo.presenter.MyMoneyPresenter;
import com.norvarel.xingshuo.v.adapter.PayItemAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet: the balance and a grid of recharge amounts. The chosen amount is ordered through
 * MyMoneyPresenter (and paid on PayActivity); "明细" opens the money detail, "提现" the withdrawal.
 */
public class MymoneyActivity extends BaseActivity implements View.OnClickListener, MymoneyActivityView {

    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView detailButton;
    PercentTextView balanceText;
    PercentTextView withdrawalButton;
    PercentTextView rechargeButton;
    RecyclerView payItemList;

    /**
     * This is the list object the adapter holds. setData clears and refills it in place rather
     * than replacing it, so the adapter sees the new items once notified.
     */
    List<PayitemBean> payItems;
    PayItemAdapter adapter;
    /**
     * Index of the chosen amount in payItems, -1 while none is chosen (MymoneyTabListener).
     */
    int selectedIndex = -1;

    MyMoneyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        detailButton = findViewById(R.id.right);
        balanceText = findViewById(R.id.money);
        withdrawalButton = findViewById(R.id.withdrawal);
        rechargeButton = findViewById(R.id.cancel);
        payItemList = findViewById(R.id.rcv);

        titleView.setText("我的钱包");
        detailButton.setText("明细");
        // The stored balance is shown at once, before the presenter's reply arrives.
        balanceText.setText(SaveInfo.getMoney(this));

        payItems = new ArrayList<>();
        payItemList.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the still-empty payItems list, so later changes to that list are what
        // the grid displays.
        adapter = new PayItemAdapter(payItems, this);
        adapter.setItemClickListener(new MymoneyTabListener(this));
        payItemList.setAdapter(adapter);

        // The presenter is created before the listeners are bound, because onClick forwards every
        // tap to it and would fail while it is null.
        presenter = new MyMoneyPresenter(this, this);
        bindListeners();
        // The request is sent last, after the adapter and listeners exist; its items come back
        // through setData.
        presenter.loadPayInfo();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back, detail, withdrawal and recharge buttons all end up here, and the presenter
        // tells them apart.
        presenter.onClick(v);
    }

    /**
     * Clears the chosen amount.
     */
    @Override
    public void setPayorder() {
        // With nothing chosen there is nothing to clear and no redraw. For example, with
        // selectedIndex 2, item 2 loses its selector flag, the index goes back to -1 and the grid
        // is redrawn.
        if (selectedIndex != -1) {
            payItems.get(selectedIndex).setSelector(false);
            selectedIndex = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<PayitemBean> mdata) {
        // The pay info reply has just stored the current balance.
        balanceText.setText(SaveInfo.getMoney(this));
        payItems.clear();
        payItems.addAll(mdata);
        // The old index is dropped because it could point past the new list. With index 5 and
        // three new items, selectorItem would otherwise call get(5) and throw.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public PayitemBean selectorItem() {
        // Callers get null when no amount is chosen and must check for it.
        if (selectedIndex == -1) {
            return null;
        }
        return payItems.get(selectedIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen re-reads the stored balance, so a value saved while another
        // screen was on top is shown.
        balanceText.setText(SaveInfo.getMoney(this));
    }
}
