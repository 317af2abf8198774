/*
 * Shows book search results as rows of book name and description, all of one type and one layout.
 * Tapping a row's container goes through a PositionClickListener built with this adapter and the
 * bound position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.WorkBook;

import java.util.List;

public class BookSearchAdapter extends BaseListAdapter<WorkBook> {
    public BookSearchAdapter(List<WorkBook> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new BookSearchViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // Every position is a normal result row, so viewType is ignored when choosing the layout
        // and holder.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (getViewType(position) == TYPE_ITEM) {
            BookSearchViewHolder viewHolder = (BookSearchViewHolder) holder;
            // RecyclerView binds only positions below getItemCount, which is the list size.
            viewHolder.titleView.setText(items.get(position).getBook_name());
            viewHolder.descView.setText(items.get(position).getDescription());
            // A new listener on each bind keeps the captured position in step with the row's
            // current data.
            viewHolder
                    .containerView
                    .setOnClickListener(new PositionClickListener(this, position));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_booksearch;
    }

    /**
     * Views of one result row, found once when the holder is made.
     */
    public class BookSearchViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;
        LinearLayout containerView;

        public BookSearchViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            descView = (TextView) view.findViewById(R.id.tv_content);
            containerView = (LinearLayout) view.findViewById(R.id.ll_bg);
        }
    }
}
