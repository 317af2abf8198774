/*
 * Shows the bookcase as a list of BookCollection rows. A row whose bean is flagged empty gets a
 * placeholder layout and holder; every other row shows a cover, title, finished badge and delete
 * icon. editMode only toggles the delete icon's visibility, so rows already on screen change only
 * once they are bound again after setEditMode. Cover taps go to BookcaseItemClickListener and
 * delete-icon taps go to BookcaseEditClickListener, each built on every bind with the row
 * position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.BookCollection;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class BookcaseAdapter extends BaseListAdapter<BookCollection> {


    /**
     * Read only in bindItemHolder; changing it does not touch rows that are already bound.
     */
    private boolean editMode;

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public BookcaseAdapter(List<BookCollection> items, Context context) {
        super(items, context);

    }

    @Override
    public int getLayoutId(int viewType) {
        // The type from getViewType chooses between the shared empty layout and the bookcase row
        // layout.
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.bookcase_adapter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BookcaseEmptyViewHolder(view);
        } else {
            return new BookcaseViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // The bean's own isEmpty flag marks the placeholder row. getLayoutId and createViewHolder
        // branch on the resulting type in the same way, so layout and holder always match.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {


        // Placeholder row: a fixed image and a blank caption.
        if (holder instanceof BookcaseEmptyViewHolder) {
            BookcaseEmptyViewHolder holder1 = (BookcaseEmptyViewHolder) holder;
            holder1.emptyLogo.setBackgroundResource(R.drawable.booknull);
            holder1.emptyName.setText("");
        }

        // This recomputes the type from items rather than testing the holder. It agrees with the
        // holder because both come from the same getViewType.
        if (getViewType(position) == TYPE_ITEM) {
            BookcaseViewHolder bookcaseViewHolder = (BookcaseViewHolder) holder;


            bookcaseViewHolder.titleView.setText(items.get(position).getBook_name());
            // Glide loads the thumb into the cover asynchronously, with the request tied to
            // context.
            Glide.with(context).load(items.get(position).getThumb()).into(bookcaseViewHolder.coverImage);

            bookcaseViewHolder.coverImage.setOnClickListener(new BookcaseItemClickListener(this, position));

            // Only the exact string "1" shows the finished badge. Any other value hides it, which
            // also resets a recycled row.
            if (items.get(position).getIs_end().equals("1")) {
                bookcaseViewHolder.finishImage.setVisibility(View.VISIBLE);
            } else {
                bookcaseViewHolder.finishImage.setVisibility(View.GONE);
            }

            if (editMode) {
                bookcaseViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                bookcaseViewHolder.deleteIcon.setVisibility(View.GONE);
            }

            // The delete listener is attached even while the icon is hidden, so it works as soon
            // as edit mode shows the icon.
            bookcaseViewHolder.deleteIcon.setOnClickListener(new BookcaseEditClickListener(this, position));
        }

    }


    public class BookcaseViewHolder extends RecyclerView.ViewHolder {

        RoundImageView coverImage;
        RoundImageView finishImage;
        TextView titleView;
        ImageView deleteIcon;

        public BookcaseViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image);
            finishImage = itemView.findViewById(R.id.imagefinish);
            deleteIcon = itemView.findViewById(R.id.iv_del);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public class BookcaseEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyLogo;
        PercentTextView emptyName;

        public BookcaseEmptyViewHolder(View itemView) {
            super(itemView);
            emptyLogo = (ImageView) itemView.findViewById(R.id.emptylogo);
            emptyName = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * Package-private so BookcaseEditClickListener can reach it. It stays null until
     * setOnItemClickListener is called.
     */
    BookcaseItemListener itemListener;

    public void setOnItemClickListener(BookcaseItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface BookcaseItemListener {
        void onItemClick(View view, int position);
    }

}
