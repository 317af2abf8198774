/*
 * Lists book chapters for the reading screen, showing title and sort number in its own layout;
 * every item is a normal row. Each bind gives the row container a BookReadDirectoryClickListener
 * holding that position, which passes it to the base adapter's click callback.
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

public class BookReadDirectoryAdapter extends BaseListAdapter<BookDirectory> {
    public BookReadDirectoryAdapter(List<BookDirectory> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new BookReadDirectoryViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // There is no placeholder type, so getLayoutId and createViewHolder ignore viewType.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (getViewType(position) == TYPE_ITEM) {
            // Fetched once per bind and reused for both text fields.
            BookDirectory directory = items.get(position);
            BookReadDirectoryViewHolder viewHolder = (BookReadDirectoryViewHolder) holder;
            viewHolder.nameView.setText(directory.getTitle());
            viewHolder.numberView.setText(directory.getSort());
            // Replaced on every bind, so the listener's position follows the data now shown in the
            // row.
            viewHolder
                    .containerView
                    .setOnClickListener(new BookReadDirectoryClickListener(this, position));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_bookreaddir;
    }

    /**
     * Views of one chapter row, found once when the holder is made.
     */
    public class BookReadDirectoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout containerView;
        TextView nameView;
        TextView numberView;

        public BookReadDirectoryViewHolder(View view) {
            super(view);
            containerView = (RelativeLayout) view.findViewById(R.id.bg);
            nameView = (TextView) view.findViewById(R.id.classname);
            numberView = (TextView) view.findViewById(R.id.number);
        }
    }
}
