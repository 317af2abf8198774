/*
 * Feeds a RecyclerView with the bookshelf, one cover row per BookCollection, or a single
 * placeholder row when the list is empty. getItemCount and getItemViewType together decide which
 * kind of row each position is, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only book rows. Each bound row gets new click handlers that hold its
 * position. Those handlers read the adapter's listener fields only when tapped, so the host may
 * set the listeners before or after the first bind.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

/**
 * Bookshelf adapter. With no books it still reports one row, of type TYPE_EMPTY, so the empty
 * layout shows.
 */
public class BookcaseAutoEmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 stays clear of 0, which is what RecyclerView.Adapter.getItemViewType returns by default
     * for book rows.
     */
    private final static int TYPE_EMPTY = -1;
    /**
     * setEditable does not notify the adapter. The delete icons change only after the caller
     * refreshes the rows.
     */
    private boolean editable;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Package-private so the click handler classes in this package can read the current listeners
     * at tap time.
     */
    OnBookcaseItemClickListener itemClickListener;
    OnBookcaseDeleteListener deleteListener;
    Context context;
    /**
     * Held by reference, not copied; the host changes this list and then notifies the adapter so
     * the rows follow.
     */
    List<BookCollection> books;

    public BookcaseAutoEmptyAdapter(List<BookCollection> books, Context context) {
        this.context = context;
        this.books = books;
    }

    @android.support.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        // The view type comes from getItemViewType. With an empty list the one row is -1 and gets
        // the bookempty layout; otherwise it is 0 and gets a book row.
        if (TYPE_EMPTY == i) {
            // attachToRoot is false because RecyclerView adds the view itself; the parent is
            // passed only so the layout params are resolved.
            View empty = inflater.inflate(R.layout.bookempty, viewGroup, false);
            viewHolder = new BookcaseEmptyViewHolder(empty);
        } else {
            View itemView = inflater.inflate(R.layout.bookcase_adapter, viewGroup, false);
            viewHolder = new BookcaseViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The placeholder holder needs no binding; only book rows are filled.
        if (viewHolder instanceof BookcaseViewHolder) {
            // Glide replaces any earlier request on this recycled ImageView, so a cover from the
            // row's previous book is not left behind.
            RequestBuilder<Drawable> builder = Glide.with(context).load(books.get(i).getThumb());
            BookcaseViewHolder tempHolder = (BookcaseViewHolder) viewHolder;
            builder.into(tempHolder.imageView);
            tempHolder.titleView.setText(books.get(i).getBook_name());
            // getIs_end must be non-null. "1" shows the finished badge and anything else hides it.
            if (books.get(i).getIs_end().equals("1")) {
                tempHolder.finishView.setVisibility(View.VISIBLE);
            } else {
                tempHolder.finishView.setVisibility(View.GONE);
            }
            // 点击事件
            tempHolder.imageView.setOnClickListener(new BookcaseAutoEmptyItemClickListener(this, i));
            // Visibility is reset on every bind, so recycled rows follow the current editable
            // flag.
            if (editable) {
                tempHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                tempHolder.deleteView.setVisibility(View.GONE);
            }
            // The listener is attached even while the icon is hidden. A GONE view receives no
            // taps, so deletes fire only in edit mode.
            tempHolder.deleteView.setOnClickListener(new BookcaseDeleteClickListener(this, i));
        }

    }

    @Override
    public int getItemCount() {
        // With 0 books this gives 1 row (the placeholder); with 3 books it gives 3 rows.
        return books.size() > 0 ? books.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: the single row reported for an empty list is the
        // placeholder.
        return books.size() > 0 ? super.getItemViewType(position) : TYPE_EMPTY;
    }

    public class BookcaseViewHolder extends RecyclerView.ViewHolder {

        RoundImageView imageView;
        RoundImageView finishView;
        TextView titleView;
        ImageView deleteView;

        /**
         * The lookups run once per created row, so a bind only changes the found views. Each id
         * must exist in bookcase_adapter, or its field stays null and binding fails on it.
         */
        public BookcaseViewHolder(View view) {
            super(view);
            imageView = (RoundImageView) view.findViewById(R.id.image);
            finishView = (RoundImageView) view.findViewById(R.id.imagefinish);
            deleteView = (ImageView) view.findViewById(R.id.iv_del);
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for the bookempty layout. onBindViewHolder skips it, so the logo and name show
     * whatever the layout itself holds.
     */
    public class BookcaseEmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        PercentTextView nameView;

        public BookcaseEmptyViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.emptylogo);
            nameView = (PercentTextView) view.findViewById(R.id.emptyname);

        }
    }


    public interface OnBookcaseItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnBookcaseDeleteListener {
        void onItemDelete(View view, int position);
    }

    /**
     * Read by BookcaseAutoEmptyItemClickListener, which checks it for null at tap time, so passing
     * null turns cover taps off.
     */
    public void setItemClickListener(final OnBookcaseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(final OnBookcaseDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
