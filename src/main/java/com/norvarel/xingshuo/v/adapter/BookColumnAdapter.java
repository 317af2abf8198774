/*
 * Fills a grid of home categories from HomeClassInfo items through the hooks BaseListAdapter
 * defines, with one layout, one holder type and one view type for every position. Each bind sets
 * the name, an icon loaded by Glide from getIcon (or a bundled image for 全部) and a fresh
 * BookColumnItemClickListener. Taps then reach the adapter's itemClickListener with the cell's
 * position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.HomeClassInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * Home category grid. Every cell has one layout and a click listener tied to its position.
 */
public class BookColumnAdapter extends BaseListAdapter<HomeClassInfo> {

    public BookColumnAdapter(List<HomeClassInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_homeclass;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new HomeClassHolder(view);
    }

    @Override
    public int getViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true given getViewType above, so every holder that reaches this point is a
        // HomeClassHolder.
        if (getViewType(position) == TYPE_ITEM) {
            HomeClassHolder homeClassHolder = (HomeClassHolder) holder;
            // The listener is replaced on each bind, so a recycled cell reports its current
            // position.
            homeClassHolder.container.setOnClickListener(new BookColumnItemClickListener(this, position));
            homeClassHolder.name.setText(items.get(position).getName());
            // The 全部 entry uses a bundled drawable instead of a remote icon. getName must not be
            // null here, or equals throws.
            if (items.get(position).getName().equals("全部")) {
                homeClassHolder.logo.setImageResource(R.drawable.book_06);
            } else {
                // Glide loads into this holder's logo view, so an earlier request that a recycled
                // cell made for that view is replaced.
                Glide.with(context).load(items.get(position).getIcon()).into(homeClassHolder.logo);
            }
        }
    }

    class HomeClassHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView logo;
        PercentTextView name;

        public HomeClassHolder(View view) {
            super(view);
            // A layout without these ids leaves the field null, and the first bind then throws.
            container = view.findViewById(R.id.bg);
            logo = view.findViewById(R.id.logo);
            name = view.findViewById(R.id.redsendname);
        }
    }
}
