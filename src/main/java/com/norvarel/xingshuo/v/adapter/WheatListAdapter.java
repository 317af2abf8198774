/*
 * Shows one row per WheatBean with avatar, name and a confirm/cancel pair, and replaces the pair
 * with a loading image while the item is loading. Both buttons report to the ConnectionView set
 * through setListener: WheatConfirmClickListener passes true and WheatCancelClickListener passes
 * false, each together with the row position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.WheatBean;
import com.norvarel.xingshuo.ui.listener.ConnectionView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WheatListAdapter extends BaseListAdapter<WheatBean> {

    /**
     * Stays null until setListener is called, and until then button taps are ignored.
     */
    ConnectionView listener;

    public void setListener(ConnectionView listener) {
        this.listener = listener;
    }

    public WheatListAdapter(List<WheatBean> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.adapter_wheatlistitem;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        return new WheatViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // Every row has the same type, so one layout and one holder serve all items.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        // This is always true here, since createViewHolder returns only WheatViewHolder.
        if (holder instanceof WheatViewHolder) {
            // Listeners are recreated on each bind so that a recycled holder reports the position
            // it now shows.
            Glide.with(context).load(items.get(position).getUhead()).into(((WheatViewHolder) holder).avatarView);
            ((WheatViewHolder) holder).nameView.setText(items.get(position).getUname());
            ((WheatViewHolder) holder).sureButton.setOnClickListener(new WheatConfirmClickListener(this, position));
            ((WheatViewHolder) holder).cancelButton.setOnClickListener(new WheatCancelClickListener(this, position));
            // Visibility comes only from the item's isLoading flag at bind time, so a change to
            // that flag appears once the row is bound again. Each branch sets all three views so
            // that a recycled holder cannot keep the other state's visibility.
            if (items.get(position).isLoading()) {
                ((WheatViewHolder) holder).loadingView.setVisibility(View.VISIBLE);
                ((WheatViewHolder) holder).sureButton.setVisibility(View.GONE);
                ((WheatViewHolder) holder).cancelButton.setVisibility(View.GONE);
            } else {
                ((WheatViewHolder) holder).loadingView.setVisibility(View.GONE);
                ((WheatViewHolder) holder).sureButton.setVisibility(View.VISIBLE);
                ((WheatViewHolder) holder).cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public class WheatViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameView, sureButton, cancelButton;
        ImageView loadingView;

        public WheatViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.userhead);
            nameView = (TextView) itemView.findViewById(R.id.username);
            cancelButton = (TextView) itemView.findViewById(R.id.cancel);
            loadingView = (ImageView) itemView.findViewById(R.id.wheatloading);
            sureButton = (TextView) itemView.findViewById(R.id.sure);
        }
    }
}
