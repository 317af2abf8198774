/*
 * Sets up a TabSwitcher over the given tabs and ViewPager and gives the title view two
 * CourseListFragment pages, with type arguments 0 and 1. Tab changes reach
 * CourseTabSwitchListener, which sets the title for tab 0 or 1 through this controller's
 * titleView.
 */
package com.norvarel.xingshuo.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.ui.fragment.CourseListFragment;
import com.norvarel.xingshuo.ui.listener.FragmentTitleView;
import com.norvarel.xingshuo.view.utils.TabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class CourseTabController {
    Activity activity;
    FragmentTitleView titleView;

    public CourseTabController(FragmentTitleView titleView, Activity activity) {
        this.titleView = titleView;
        this.activity = activity;
    }

    /**
     * The ids and lists are handed to TabSwitcher as given. Nothing here checks that their sizes
     * agree or that they match the two fragments built below.
     */
    public void bindTabs(int[] ids, List<View> tabList, ViewPager vp_content, List<View> depList,
                          List<TextView> textList, Context context) {
        TabSwitcher tabSwitcher = new TabSwitcher(ids, tabList, vp_content, depList, textList, context);
        tabSwitcher.init();
        tabSwitcher.setOnTabChangeListener(new CourseTabSwitchListener(this));
        List<Fragment> fragments = new ArrayList<Fragment>();
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        // The type is passed as the string "0", not a number, so the fragment must read it with
        // getString.
        bundle.putString("type", "0");
        fragment.setArguments(bundle);

        CourseListFragment fragment1 = new CourseListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        fragment1.setArguments(bundle1);
        // Adding order fixes page indexes: the type 0 fragment is page 0 and type 1 is page 1.
        // These match the titles CourseTabSwitchListener picks for tabs 0 and 1.
        fragments.add(fragment);
        fragments.add(fragment1);
        titleView.showFragments(fragments);
    }
}
