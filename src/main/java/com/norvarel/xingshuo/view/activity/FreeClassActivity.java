/*
 * Shows the free-class categories as a horizontal tab strip in a RecyclerView above a custom
 * ViewPager. onCreate binds the views, requests the class list through JsonDataConfig with a
 * FreeClassDataCallback, builds the tab adapter, and only then attaches the tab and page
 * listeners, because setListeners dereferences classAdapter. selectedIndex and currentIndex are
 * the shared position state: they are kept in the saved-instance bundle, and onResume uses
 * selectedIndex to scroll the strip and jump the pager to the matching page.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.ui.fragment.FreeClassFragment;
import com.norvarel.xingshuo.v.viewpager.ClassListAdapter;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.v.viewpager.MyCustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class FreeClassActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class);
        initViews();
        // Must run before setListeners, since this is where classAdapter is first created.
        checkStartActivity();
        setListeners();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        titleView.setText("免费课");
        recyclerView = findViewById(R.id.recycler);

        viewPager = findViewById(R.id.vp);

        classList = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:finish();
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectedIndex already holds any restored value here, because onRestoreInstanceState runs
        // before onResume.
        scrollToTab(selectedIndex);
        // -1 is not a valid page position, so currentIndex no longer matches any page when the
        // pager is set below.
        currentIndex = -1;
        setCurrentPage(selectedIndex);
    }


    public void checkStartActivity() {

        loadClassList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created only on the first call; a later call reuses it and just asks it
        // to redraw.
        if (classAdapter == null) {
            classAdapter = new ClassListAdapter(this, classList);
            recyclerView.setAdapter(classAdapter);
            recyclerView.setSelected(true);
        } else {
            classAdapter.notifyDataSetChanged();

        }

    }

    public void setListeners() {
        classAdapter.setOnTabPageListener(new FreeClassPageListener(this));

        viewPager.setOnPageChangeListener(new FreeClassPageChangeListener(this));
    }

    final void scrollToTab(int selectedIndex) {
        // Guarded so that a call before checkStartActivity has created the adapter does nothing.
        if (classAdapter != null) {
            classAdapter.setSelectedIndex(selectedIndex);
            recyclerView.scrollToPosition(selectedIndex);
        }

    }

    final void setCurrentPage(int position) {
        // Passing false makes the pager jump straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle oldState) {
        super.onSaveInstanceState(oldState);
        oldState.putInt("selectedCheckedIndex", selectedIndex);
        oldState.putInt("mCurrentIndex", currentIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        selectedIndex = savedState.getInt("selectedCheckedIndex");
        currentIndex = savedState.getInt("mCurrentIndex");
        super.onRestoreInstanceState(savedState);
    }

    private void loadClassList() {
        JsonDataConfig.classlistData(new FreeClassDataCallback(this));
    }

    @Override
    public void bindListeners() {
    }

    private RecyclerView recyclerView;
    LinearLayout backButton;
    PercentTextView titleView;

    ClassListAdapter classAdapter;
    ArrayList<Classbean> classList;

    FragmentListPagerAdapter pagerAdapter;

    List<Fragment> fragments;

    FreeClassFragment tabHelper;
    MyCustomViewPager viewPager;

    int currentIndex = -1;
    int selectedIndex = 0;
}
