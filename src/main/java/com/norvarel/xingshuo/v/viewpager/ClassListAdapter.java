/*
 * Tabs are TextViews built in code, so no layout file is inflated. onBindViewHolder colours each
 * tab by comparing its position with selectedIndex. It also attaches a TabClickListener, which
 * reads the outer listener field when tapped, so a listener set after binding still works.
 */
package com.norvarel.xingshuo.v.viewpager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Classbean;

import java.util.List;

/**
 * Horizontal tab strip over the class categories: one text tab per Classbean, the selected one in
 * blue. A tap is reported to the OnTabPageListener; the highlight moves only through
 * setSelectedIndex, which the host calls once the page has changed.
 */
public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.TabHolder> {

    Context context;
    /**
     * Held by reference, so the host refills this list and then calls notifyDataSetChanged.
     */
    List<Classbean> items;
    OnTabPageListener listener;
    /**
     * Starts at 0, so the first tab is blue before any setSelectedIndex call. An index outside 0
     * to size-1 matches no position and leaves every tab in textcolor.
     */
    int selectedIndex;

    public ClassListAdapter(Context context, List<Classbean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnTabPageListener(OnTabPageListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab at index as selected and redraws the strip.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinding every row is what turns the previously selected tab back to textcolor.
        notifyDataSetChanged();
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        // 12dp converted to pixels: at density 3.0 this gives 36 px left and right and 18 px top
        // and bottom.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setGravity(Gravity.CENTER);
        // WRAP_CONTENT makes each tab as wide as its name plus padding.
        tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TabHolder(tab);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.nameView.setTextColor(context.getResources().getColor(
                position == selectedIndex ? R.color.blue : R.color.textcolor));
        holder.nameView.setOnClickListener(new TabClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reports the tab's bind-time position; ignored while no listener is set.
     */
    class TabClickListener implements View.OnClickListener {
        final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onPageClick(view, position);
            }
        }
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public TabHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever passes a TextView.
            nameView = (TextView) itemView;
        }
    }

    public interface OnTabPageListener {
        void onPageClick(View view, int position);
    }
}
