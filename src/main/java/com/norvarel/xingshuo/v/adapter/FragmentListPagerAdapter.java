package com.norvarel.xingshuo.v.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Serves pages from the given fragment list, held by reference. The page count is its size, and
 * getItem(position) returns the fragment at that index.
 */
public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
