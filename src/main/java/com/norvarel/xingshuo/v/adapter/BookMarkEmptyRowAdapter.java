/*
 * Builds each row from one BookMark. getViewType asks isEmpty for each position, which chooses
 * either the empty layout with BookMarkEmptyViewHolder or the bookmark layout with
 * BookMarkViewHolder. A filled row shows aid and desc and gets new BookMarkClickListener and
 * BookMarkLongClickListener instances bound to its position. The long-press listener is given this
 * adapter, whose markLongClickListener field is package-visible.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookMark;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * Adapter for bookmarks, with tap and long-press callbacks. An element whose isEmpty() is true
 * shows the no-bookmarks placeholder.
 */
public class BookMarkEmptyRowAdapter extends BaseListAdapter<BookMark> implements View.OnLongClickListener {

    /**
     * Receives long-presses on a bookmark row. While it is null, long-presses are consumed but not
     * reported.
     */
    OnBookMarkLongClickListener markLongClickListener;

    public BookMarkEmptyRowAdapter(List<BookMark> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType comes from getViewType, so R.layout.empty pairs with the placeholder holder and
        // every other value pairs with the bookmark row.
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_bookmark;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BookMarkEmptyViewHolder(view);
        } else {
            return new BookMarkViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // Checked for each element, so a placeholder can sit anywhere: a list of mark, empty, mark
        // shows the hint row in the middle. A null element throws here.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows get the empty-class icon and a fixed hint text.
        if (holder instanceof BookMarkEmptyViewHolder) {
            BookMarkEmptyViewHolder viewHolder = (BookMarkEmptyViewHolder) holder;
            viewHolder.logoView.setBackgroundResource(R.drawable.empty_class);
            viewHolder.nameView.setText("暂无书签~");
        }
        // getViewType is asked again, so isEmpty must give the same answer as when the holder was
        // made, or the cast below fails.
        if (getViewType(position) == TYPE_ITEM) {
            BookMarkViewHolder viewHolder = (BookMarkViewHolder) holder;
            // The aid value fills the index slot of the row.
            viewHolder.indexView.setText(items.get(position).getAid());
            viewHolder.descView.setText(items.get(position).getDesc());
            // Only a tap on the description text reports the position. The long-press is on the
            // whole container.
            viewHolder.descView.setOnClickListener(new BookMarkClickListener(this, position));
            //长按
            viewHolder.containerView.setOnLongClickListener(new BookMarkLongClickListener(this, position, viewHolder));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false marks the long-press as not handled, per View.OnLongClickListener.
        return false;
    }

    /**
     * Receives the pressed row view and its position.
     */
    public interface OnBookMarkLongClickListener {
        void onMarkLongClick(View view, int position);
    }

    public class BookMarkViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;
        TextView descView;
        LinearLayout containerView;

        public BookMarkViewHolder(View view) {
            super(view);
            // A missing view id leaves the field null, and binding the row then throws.
            indexView = (TextView) view.findViewById(R.id.tv_xuhao);
            descView = (TextView) view.findViewById(R.id.tv_content);
            containerView = (LinearLayout) view.findViewById(R.id.ll_bg);
        }
    }

    public void setMarkLongClickListener(OnBookMarkLongClickListener markLongClickListener) {
        this.markLongClickListener = markLongClickListener;
    }

    public class BookMarkEmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        PercentTextView nameView;

        public BookMarkEmptyViewHolder(View view) {
            super(view);
            // The empty layout must hold emptylogo and emptyname, and the casts require an
            // ImageView and a PercentTextView.
            logoView = (ImageView) view.findViewById(R.id.emptylogo);
            nameView = (PercentTextView) view.findViewById(R.id.emptyname);

        }
    }
}
