/*
 * Coupon picker. It loads coupons from a LotteryPresenter page by page, sending the "money" extra
 * with each request, shows them in a refreshable list and returns the chosen coupon to the caller.
 * The adapter reports selection through a LotterySelectListener, and the refresh layout reports
 * paging through a LotteryRefreshListener. Loaded coupons come back through showLotteries.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.LotteryInfo;
import com.norvarel.xingshuo.presenter.LotteryPresenter;
import com.norvarel.xingshuo.ui.listener.LotteryListView;
import com.norvarel.xingshuo.v.adapter.LotteryAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LotteryActivity extends BaseActivity implements
        View.OnClickListener, LotteryListView {

    LotteryAdapter couponAdapter;
    RecyclerView couponList;
    SmartRefreshLayout refreshLayout;

    LotteryPresenter couponPresenter;
    List<LotteryInfo> coupons;
    LinearLayout backButton;
    PercentTextView titleText, confirmButton;

    /**
     * Pages start at 1, and the first request in initViews asks for page 1.
     */
    int pageIndex = 1;
    /**
     * True makes showLotteries replace the list; false makes it append.
     */
    boolean isRefreshing = true;
    String moneyAmount;
    /**
     * -1 means no coupon is chosen, and confirm then does nothing.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        moneyAmount = getIntent().getStringExtra("money");
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        confirmButton = findViewById(R.id.right);
        couponList = findViewById(R.id.rcv);
        refreshLayout = findViewById(R.id.refreshlayout);

        titleText.setText("我的优惠券");
        confirmButton.setText("确认");
        confirmButton.setTextColor(getResources().getColor(R.color.blue));

        coupons = new ArrayList<>();
        couponList.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new LotteryAdapter(coupons, this);
        couponList.setAdapter(couponAdapter);
        couponPresenter = new LotteryPresenter(this, this);
        initListeners();
        // The first page is requested only after initListeners, so the selection and refresh
        // listeners are attached before any coupons are shown.
        couponPresenter.submitLottery(pageIndex, moneyAmount);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        couponAdapter.setSelectListener(new LotterySelectListener(this));
        refreshLayout.a(new LotteryRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Without a selection, confirm stays on the screen. With one, the chosen
                // LotteryInfo is returned as a Serializable under "data" with RESULT_OK.
                if (coupons == null || selectedIndex == -1) {
                    return;
                }
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", coupons.get(selectedIndex));
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void checkStartActivity() {
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
        if (refreshLayout.o()) {
            refreshLayout.l();
            // pageIndex is stepped back by one in this branch, returning the page counter to its
            // previous value.
            pageIndex--;
        }
    }

    @Override
    public void showLotteries(List<LotteryInfo> list) {
        if (isRefreshing) {
            // An empty first page still leaves one entry, flagged with setEmpty(true), so coupons
            // is never empty after a replacing load.
            if (list.size() == 0) {
                coupons.clear();
                LotteryInfo info = new LotteryInfo();
                info.setEmpty(true);
                coupons.add(info);
            } else {
                coupons.clear();
                coupons.addAll(list);
            }
        } else {
            // Adding at the current size appends the new page after the existing entries.
            int size = coupons.size();
            coupons.addAll(size, list);
        }
        if (refreshLayout.n()) {
            refreshLayout.k();
        }
        if (refreshLayout.o()) {
            refreshLayout.l();
        }
        // One notifyDataSetChanged covers both the replace and the append path.
        couponAdapter.notifyDataSetChanged();
    }
}
