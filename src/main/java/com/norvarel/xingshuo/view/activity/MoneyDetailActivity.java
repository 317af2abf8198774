/*
 * Builds two MoneyDetailFragment pages that differ only in their type argument, and switches
 * between them with two tab buttons instead of swiping. Each fragment calls back through
 * DataLoadedCallback when it has loaded. Both tab selection and that callback pass a tab index to
 * MoneyTypeTabListener to refresh the total above the list.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.ui.fragment.MoneyDetailFragment;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Money detail: tab 0 lists income, tab 1 spending (MoneyDetailFragment "type" 0 / 1); above the
 * list the total of the shown kind, which each load refreshes.
 */
public class MoneyDetailActivity extends BaseActivity implements View.OnClickListener, MoneyDetailFragment.DataLoadedCallback {

    LinearLayout backButton;
    PercentTextView titleView;
    TextView totalIncomeLabel;
    TextView allMoneyText;
    List<TextView> tabs = new ArrayList<>();
    CustomViewPager viewPager;

    /**
     * The index checkStartActivity passes to tabListener when a fragment reports a load.
     */
    int currentTab;
    MoneyTypeTabListener tabListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        totalIncomeLabel = findViewById(R.id.totallabel);
        allMoneyText = findViewById(R.id.allmoney);
        tabs.add((TextView) findViewById(R.id.income));
        tabs.add((TextView) findViewById(R.id.expend));
        viewPager = findViewById(R.id.vp);
        titleView.setText("明细");

        List<Fragment> fragments = new ArrayList<>();
        // type 0 gives the income page and type 1 the spending page, matching the order of the
        // buttons in tabs.
        for (int type = 0; type < 2; type++) {
            MoneyDetailFragment fragment = new MoneyDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            // Both fragments report to this activity, so a load on either page reaches
            // checkStartActivity.
            fragment.setCallback(this);
            fragments.add(fragment);
        }
        viewPager.setScrollEnabled(false);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // Created before selectTab(0) below, which calls it.
        tabListener = new MoneyTypeTabListener(this);
        bindListeners();
        selectTab(0);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new MoneyDetailBackListener(this));
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int index = tabs.indexOf(v);
        if (index >= 0) {
            selectTab(index);
        }
    }

    void selectTab(int index) {
        // false switches pages without the sliding animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.blue : R.color.textcolor));
        }
        // Called after the pager and colours change, so the listener acts with the new page
        // already shown.
        tabListener.setUnreadCount(index);
    }

    /**
     * A list load also stores the totals; the shown one is read again.
     */
    @Override
    public void checkStartActivity() {
        tabListener.setUnreadCount(currentTab);
    }
}
