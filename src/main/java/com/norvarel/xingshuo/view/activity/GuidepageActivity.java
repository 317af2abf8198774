/*
 * Builds the guide screen as a pager of three GuidePageFragment pages, all created up front in
 * initViews and served through a FragmentListPagerAdapter.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.ui.fragment.GuidePageFragment;
import com.norvarel.xingshuo.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuidepageActivity extends BaseActivity {

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidepage);

        initViews();
    }

    @Override
    public void initViews() {
        pager = findViewById(R.id.vp);

        List<Fragment> fragments = new ArrayList<>();
        // Each page gets a "type" argument of 0, 1 or 2, so one fragment class can tell which of
        // the three pages it is showing.
        for (int i = 0; i < 3; i++) {
            GuidePageFragment fragment = new GuidePageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The support fragment manager owns the page fragments from here on.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
        pager.setAdapter(adapter);
    }


    @Override
    public void bindListeners() {

    }

    CustomViewPager pager;
}
