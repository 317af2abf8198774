/*
 * Pages through a fixed list of prebuilt views. Opening a page adds the list's view at that
 * position to the container, and destroying it detaches that same view. Each view is its own page
 * key, which isViewFromObject compares by identity.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views;
    private Context context;

    public ViewListPagerAdapter(List views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
