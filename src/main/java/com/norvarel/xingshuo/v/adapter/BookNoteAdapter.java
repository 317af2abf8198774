/*
 * Lists reading notes with chapter id, title and description, plus a placeholder row for items
 * whose isEmpty() is true. The item decides the row type, and the type picks the layout and
 * holder. bindItemHolder fills the holder and gives each real row a BookNoteClickListener, which
 * reports that row's position to the base adapter's click callback.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookNote;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class BookNoteAdapter extends BaseListAdapter<BookNote> {
    public BookNoteAdapter(List<BookNote> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        } else {
            return R.layout.adapter_biiknote;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
      if (viewType == TYPE_EMPTY) {
            return new BookNoteEmptyViewHolder(view);
        } else {
            return new BookNoteViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // A placeholder item, not an empty list, yields the empty row; an empty list shows
        // nothing.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows show a fixed image and a no-notes message and get no click listener.
        if (holder instanceof BookNoteEmptyViewHolder) {
            BookNoteEmptyViewHolder viewHolder = (BookNoteEmptyViewHolder) holder;
            viewHolder.logoView.setBackgroundResource(R.drawable.empty_class);
            viewHolder.nameView.setText("暂无笔记~");
        }
        // The cast below depends on the holder having been created for the same type that
        // getViewType returns now.
        if (getViewType(position) == TYPE_ITEM) {
            BookNoteViewHolder viewHolder = (BookNoteViewHolder) holder;
            // The index view shows the item's chapter id.
            viewHolder.indexView.setText(items.get(position).getChapter_id());
            viewHolder.descView.setText(items.get(position).getDesc());
            viewHolder.titleView.setText(items.get(position).getTitle());

            // The listener keeps the position from this bind; when the row is recycled, the next
            // bind replaces it with a new listener.
            viewHolder.containerView.setOnClickListener(new BookNoteClickListener(this, position));
        }
    }

    /**
     * Views of one note row, looked up once for each holder.
     */
    public class BookNoteViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;
        TextView descView;
        LinearLayout containerView;
        TextView titleView;

        public BookNoteViewHolder(View view) {
            super(view);
            indexView = (TextView) view.findViewById(R.id.tv_xuhao);
            descView = (TextView) view.findViewById(R.id.tv_content);
            containerView = (LinearLayout) view.findViewById(R.id.ll_bg);
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Views of the shared empty layout, filled with the placeholder image and message when bound.
     */
    public class BookNoteEmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        PercentTextView nameView;

        public BookNoteEmptyViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.emptylogo);
            nameView = (PercentTextView) view.findViewById(R.id.emptyname);
        }
    }
}
