/*
 * Builds one RankFragment per tab, attaches them to the pager, then selects the first tab. The
 * tabs list fixes both the fragment order and the mapping from a tapped tab to its page, so a
 * tab's position is also its page index. Only tab clicks go through onClick; the close button has
 * its own listener.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.ui.fragment.RankFragment;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift ranking of a live room ("id" extra = anchor id): two RankFragment pages, the ranking of
 * this live (type "1") and the total ranking (type "2").
 */
public class RoomRankActivity extends BaseActivity implements View.OnClickListener {

    ImageView closeButton;
    List<TextView> tabs = new ArrayList<>();
    CustomViewPager viewPager;
    String anchorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_rank);
        anchorId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    public void initViews() {
        closeButton = findViewById(R.id.close);
        tabs.add((TextView) findViewById(R.id.thislive));
        tabs.add((TextView) findViewById(R.id.total));
        viewPager = findViewById(R.id.vp);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            RankFragment fragment = new RankFragment();
            Bundle bundle = new Bundle();
            // Position i gets type i + 1, so the first page asks for type "1" and the second for
            // "2". Both pages get the same anchor id.
            bundle.putString("type", String.valueOf(i + 1));
            bundle.putString("id", anchorId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The pager's scrolling is switched off, so selectTab is how this screen changes pages.
        viewPager.setScrollEnabled(false);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        bindListeners();
        // Called after the adapter is set so page 0 exists, and its tab gets the highlight colour.
        selectTab(0);
    }

    @Override
    public void bindListeners() {
        closeButton.setOnClickListener(new RoomRankCloseClickListener(this));
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for any view that isn't a tab, and such clicks are ignored.
        int index = tabs.indexOf(v);
        if (index >= 0) {
            selectTab(index);
        }
    }

    void selectTab(int index) {
        // false asks for a jump without the sliding animation.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.size(); i++) {
            // Every tab is recoloured each time, so only the selected one is blue.
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.blue : R.color.textcolor));
        }
    }
}
