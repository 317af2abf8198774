/*
 * Shows the user's BookCollection list with a cover, title and a multi-select checkbox, plus a
 * placeholder row for entries flagged empty. checkedItems records which positions are checked.
 * BookCheckListener updates it when a checkbox changes, and bindItemHolder reads it back in edit
 * mode and clears it when edit mode is off. Long presses and taps on a row go to itemListener
 * through BookLongClickListener and MyBookClickListener, each built on every bind with the row
 * position. setEditMode only sets the flag, so rows change once they are bound again.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class MyBookAdapter extends BaseListAdapter<BookCollection> {


    /**
     * Keys are adapter positions, so each entry refers to whatever item sits at that index;
     * unchecked positions are removed rather than stored as false.
     */
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    boolean editMode;

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public MyBookAdapter(List<BookCollection> items, Context context) {
        super(items, context);
    }

    /**
     * Counts every item, placeholder rows included.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.adapter_mybook;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new MyBookEmptyViewHolder(view);
        } else {
            return new BookViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // Placeholder row: a fixed image and caption.
        if (holder instanceof MyBookEmptyViewHolder) {
            MyBookEmptyViewHolder mholder = (MyBookEmptyViewHolder) holder;
            mholder.emptyLogo.setBackgroundResource(R.drawable.empty_class);
            mholder.emptyName.setText("暂无书籍~");
        }

        if (getViewType(position) == TYPE_ITEM) {

            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            // the check listener reads the position from the tag
            bookViewHolder.checkBox.setTag(position);
            bookViewHolder.titleView.setText(items.get(position).getBook_name());
            Glide.with(context).load(items.get(position).getThumb()).into(bookViewHolder.coverImage);

            bookViewHolder.itemLayout.setOnLongClickListener(new BookLongClickListener(this, position));

            // The tag is set before setChecked. If a recycled holder still carries the previous
            // BookCheckListener, the change it fires is recorded under this row's position, and
            // the value it writes matches what checkedItems already holds.
            if (editMode) {
                bookViewHolder.checkBox.setVisibility(View.VISIBLE);
                bookViewHolder.checkBox.setChecked(checkedItems.get(position, false));
            } else {
                bookViewHolder.checkBox.setVisibility(View.GONE);
                bookViewHolder.checkBox.setChecked(false);
                // Binding any item row outside edit mode clears the whole selection, not just this
                // row's entry.
                checkedItems.clear();
            }

            // The click listener also receives the holder itself, unlike the long-click listener.
            bookViewHolder.itemLayout.setOnClickListener(new MyBookClickListener(this, bookViewHolder, position));
            // Installed after setChecked, so restoring this row's state above never goes through
            // the new listener.
            bookViewHolder.checkBox.setOnCheckedChangeListener(new BookCheckListener(this));

        }

    }

    /**
     * BookLongClickListener and MyBookClickListener call this without a null check, so it must be
     * set before rows can be clicked.
     */
    BookItemListener itemListener;

    public void setOnItemListener(BookItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Both callbacks get the position captured at bind time. The boolean from onItemLongClick
     * becomes the long-click result.
     */
    public interface BookItemListener {
        boolean onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        RoundImageView coverImage;
        TextView titleView;
        CheckBox checkBox;
        RelativeLayout itemLayout;

        public BookViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image);
            checkBox = itemView.findViewById(R.id.cb_item);
            titleView = itemView.findViewById(R.id.tv_title);
            itemLayout = itemView.findViewById(R.id.rl);
        }
    }

    public class MyBookEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyLogo;
        PercentTextView emptyName;

        public MyBookEmptyViewHolder(View itemView) {
            super(itemView);
            emptyLogo = (ImageView) itemView.findViewById(R.id.emptylogo);
            emptyName = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }


}
