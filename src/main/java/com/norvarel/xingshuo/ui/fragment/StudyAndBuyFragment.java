/*
 * Hosts BuyClassFragment and StudyWebFragment in a CustomViewPager, switched by two tab views
 * through TabSwitcher. StudyTabListener stores the value TabSwitcher passes into selectedTab, and
 * refreshCurrentTab uses it to reload only the matching child.
 */
package com.norvarel.xingshuo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.utils.TabSwitcher;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class StudyAndBuyFragment extends BaseFragment {

    PercentTextView myClassTab, studyTab;
    CustomViewPager viewPager;

    /**
     * 0 stands for the BuyClassFragment tab and 1 for the StudyWebFragment tab; it starts at 0.
     */
    int selectedTab;

    StudyWebFragment studyFragment;
    BuyClassFragment myClassFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_studyandbuy;
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public void initViews(View root) {
        myClassTab = (PercentTextView) root.findViewById(R.id.myclass);
        studyTab = (PercentTextView) root.findViewById(R.id.study);
        viewPager = (CustomViewPager) root.findViewById(R.id.vp);
        viewPager.setScrollEnabled(false);

        int[] colors = new int[]{R.color.blue, R.color.textcolor};
        List<View> tabs = new ArrayList<>();
        // The tab lists and the fragments list share one order, myClassTab with myClassFragment at
        // 0 and studyTab with studyFragment at 1, which refreshCurrentTab's cases rely on.
        tabs.add(myClassTab);
        tabs.add(studyTab);
        List<PercentTextView> views = new ArrayList<>();
        views.add(myClassTab);
        views.add(studyTab);

        studyFragment = new StudyWebFragment();
        myClassFragment = new BuyClassFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(myClassFragment);
        fragments.add(studyFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        TabSwitcher switcher = new TabSwitcher(getContext(), colors, null, viewPager, tabs, views);
        switcher.setTabListener(new StudyTabListener(this));
        switcher.init();
    }

    @Override
    public void initData() {
    }

    public void refreshCurrentTab() {
        // Any value other than 0 or 1 reloads nothing.
        switch (selectedTab) {
            case 0:
                myClassFragment.reload();
                break;
            case 1:
                studyFragment.reload();
                break;
        }
    }
}
