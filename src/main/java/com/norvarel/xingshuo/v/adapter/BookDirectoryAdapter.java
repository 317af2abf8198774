/*
 * Lists book chapters with their title and sort number, using one layout and one row type for
 * every item. Each bind gives the row's container a BookDirectoryClickListener that reports the
 * bound position through the base adapter's click callback.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookDirectory;

import java.util.List;

public class BookDirectoryAdapter extends BaseListAdapter<BookDirectory> {
    private boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public BookDirectoryAdapter(List<BookDirectory> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new BookDirectoryViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // Every position is a normal row; this adapter has no placeholder row, so the layout and
        // holder ignore viewType.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (getViewType(position) == TYPE_ITEM) {
            // RecyclerView binds only positions below getItemCount, which is the list size.
            BookDirectory directory = items.get(position);
            BookDirectoryViewHolder viewHolder = (BookDirectoryViewHolder) holder;
            viewHolder.nameView.setText(directory.getTitle());
            viewHolder.numberView.setText(directory.getSort());
            // A new listener is created on each bind, so a recycled row reports the position it
            // was last bound to.
            viewHolder.containerView.setOnClickListener(new BookDirectoryClickListener(this, position));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_bookdirectory;
    }

    public class BookDirectoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout containerView;
        TextView stateView;
        TextView nameView;
        TextView numberView;

        public BookDirectoryViewHolder(View view) {
            super(view);
            containerView = (RelativeLayout) view.findViewById(R.id.bg);
            stateView = (TextView) view.findViewById(R.id.state);
            nameView = (TextView) view.findViewById(R.id.classname);
            numberView = (TextView) view.findViewById(R.id.number);
        }
    }
}
