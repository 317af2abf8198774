/*
 * Shows book categories in a RecyclerView as one row type, built on BaseListAdapter, which
 * supplies items, context and the view type constants. Each row binds a name, a book count and an
 * icon loaded with Glide. Taps on a row container go to a click handler built with this adapter
 * and the row position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookClass;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class BookClassAdapter extends BaseListAdapter<BookClass> {

    public BookClassAdapter(List<BookClass> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_allcategories;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new BookClassHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // Every position maps to TYPE_ITEM, so this adapter never produces an empty-state row and
        // the check in bindItemHolder always passes.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (getViewType(position) == TYPE_ITEM) {
            BookClassHolder bookClassHolder = (BookClassHolder) holder;
            bookClassHolder.nameText.setText(items.get(position).getName());
            // A null count is shown as zero books; otherwise the count string is wrapped in the
            // same text, so a count of "12" gives "共12本".
            if (items.get(position).getCount()==null) {
                bookClassHolder.countText.setText("共0本");
            }else {
                bookClassHolder.countText.setText("共"+items.get(position).getCount()+"本");
            }
            Glide.with(context).load(items.get(position).getIcon()).into(bookClassHolder.image);
            // A new handler is made on each bind so it receives the position this holder is
            // showing now, not the one it had before it was recycled.
            bookClassHolder.container.setOnClickListener(new GiftHolderClickListener(this, position));
        }

    }

    public class BookClassHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView nameText;
        TextView countText;
        RelativeLayout container;

        public BookClassHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.redsendname);
            countText = view.findViewById(R.id.allnumber);
            container = view.findViewById(R.id.bg);
        }
    }

}
