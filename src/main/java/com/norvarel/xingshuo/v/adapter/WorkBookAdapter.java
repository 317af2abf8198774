/*
 * Lists WorkBook items with cover, title, short title, reader count and score, and uses the
 * placeholder layout for items whose isEmpty() is true. getViewType picks the type for each item,
 * getLayoutId and createViewHolder map it to a layout and holder, and bindItemHolder fills the one
 * it receives. Each item row has two tap targets: the whole row reports to the inherited
 * itemClickListener, and the rl_free area reports to listener through onItemAction.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.WorkBook;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class WorkBookAdapter extends BaseListAdapter<WorkBook> {

    /**
     * Set through setListener; while it is null, taps on the free area are ignored.
     */
    WorkBookItemListener listener;

    public void setListener(WorkBookItemListener listener) {
        this.listener = listener;
    }

    public WorkBookAdapter(List<WorkBook> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int type) {
        // Must match createViewHolder: the empty layout pairs with WorkBookEmptyViewHolder, and
        // every other type pairs with WorkBookViewHolder.
        if (type == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.adapter_work;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        if (type == TYPE_EMPTY) {
            return new WorkBookEmptyViewHolder(view);
        } else {
            return new WorkBookViewHolder(view);

        }
    }

    @Override
    public int getViewType(int position) {
        // The item decides its own type, so placeholders and books can sit in the same list.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Placeholder rows show the booknull drawable with a blank caption and get no listeners.
        if (holder instanceof WorkBookEmptyViewHolder) {
            ((WorkBookEmptyViewHolder) holder).emptyIcon.setBackgroundResource(R.drawable.booknull);
            ((WorkBookEmptyViewHolder) holder).emptyName.setText("");
        }
        // The cast below relies on an item-type position having been given a WorkBookViewHolder by
        // createViewHolder.
        if (getViewType(position) == TYPE_ITEM) {
            WorkBookViewHolder viewHolder = (WorkBookViewHolder) holder;
            viewHolder.titleView.setText(items.get(position).getBook_name());
            viewHolder.contentView.setText(items.get(position).getShort_title());
            // A null read count shows "0人在读"; any other value is appended, so 12 gives "12人在读".
            // Without this check, a null would print as "null人在读".
            if (items.get(position).getRead_count() == null) {
                viewHolder.readCountView.setText("0人在读");
            } else {
                viewHolder.readCountView.setText(items.get(position).getRead_count() + "人在读");
            }
            // For example, a score of 8.5 shows "8.5分".
            viewHolder.scoreView.setText(items.get(position).getScore() + "分");
            Glide.with(context).load(items.get(position).getThumb()).into(viewHolder.coverImage);
            viewHolder.containerLayout.setOnClickListener(new WorkBookItemClickListener(this, position));
            // The free area gets its own listener, separate from the row listener above.
            viewHolder.freeContainer.setOnClickListener(new WorkBookActionClickListener(this, position));
        }
    }

    public class WorkBookViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, contentView, readCountView, scoreView;
        ImageView freeIcon;
        RoundImageView coverImage;
        RelativeLayout freeContainer, containerLayout;

        public WorkBookViewHolder(View itemView) {
            super(itemView);
            coverImage = (RoundImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            freeIcon = (ImageView) itemView.findViewById(R.id.iv_free);
            readCountView = (TextView) itemView.findViewById(R.id.tv_number);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
            freeContainer = (RelativeLayout) itemView.findViewById(R.id.rl_free);
            containerLayout = (RelativeLayout) itemView.findViewById(R.id.bg);
        }
    }

    public class WorkBookEmptyViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyIcon;
        PercentTextView emptyName;

        public WorkBookEmptyViewHolder(View itemView) {
            super(itemView);
            emptyIcon = (ImageView) itemView.findViewById(R.id.emptylogo);
            emptyName = (PercentTextView) itemView.findViewById(R.id.emptyname);
        }
    }

    /**
     * Implemented by the host to handle a tap on the free area at the given position.
     */
    public interface WorkBookItemListener {
        void onItemAction(int position);
    }
}
