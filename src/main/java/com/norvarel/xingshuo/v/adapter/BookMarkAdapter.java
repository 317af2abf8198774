/*
 * Lists BookMark entries, showing each one's aid and desc, and reports taps and long presses to
 * optional listeners. The adapter itself is the click and long-click listener for every row view
 * it inflates. Binding stores the row's position as the view's tag, and onClick and onLongClick
 * read that tag back to tell the listeners which row was hit. onBindViewHolder and
 * onCreateViewHolder delegate to the typed helpers.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookMark;

import java.util.List;

public class BookMarkAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    Context context;
    List<BookMark> bookMarks;

    public BookMarkAdapter(List<BookMark> bookMarks, Context context) {
        this.bookMarks = bookMarks;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BookMarkViewHolder.
        bindBookMarkViewHolder((BookMarkViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBookMarkViewHolder(parent, viewType);
    }

    @NonNull
    public BookMarkViewHolder createBookMarkViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bookmark, parent, false);
        BookMarkViewHolder viewHolder = new BookMarkViewHolder(view);

        // Listeners are attached once per inflated view rather than on every bind. The tag
        // refreshed in bindBookMarkViewHolder keeps them reporting the row the view currently
        // shows.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return viewHolder;
    }

    public void bindBookMarkViewHolder(@NonNull BookMarkViewHolder holder, int position) {

        holder.numberView.setText(bookMarks.get(position).getAid());
        holder.contentView.setText(bookMarks.get(position).getDesc());

        // The tag must be set on every bind; otherwise a recycled view would report the position
        // it was first bound to.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return bookMarks.size();
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // With no long-click listener set, the press is reported as not consumed (false).
        return longClickListener != null && longClickListener.onItemLongClick(view, (int) view.getTag());
    }

    public class BookMarkViewHolder extends RecyclerView.ViewHolder {

        TextView numberView;
        TextView contentView;

        private View itemView;

        public BookMarkViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numberView = (TextView) itemView.findViewById(R.id.tv_xuhao);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Both listeners are optional: onClick and onLongClick check for null before calling them.
     */
    private OnBookMarkClickListener clickListener;
    private OnBookMarkLongClickListener longClickListener;

    public void setOnItemClickListener(OnBookMarkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnBookMarkLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnBookMarkClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnBookMarkLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

}
