/*
 * Shows each ShareInfo as a single text row holding its name, with one layout and one holder type
 * for every position. Tapping a row passes its position to the inherited itemClickListener through
 * ShareItemClickListener.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.ShareInfo;

import java.util.List;

public class ShareInfoAdapter extends BaseListAdapter<ShareInfo> {

    public ShareInfoAdapter(List<ShareInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.adapter_textview;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        return new ShareViewHolder(view);
    }

    @Override
    public int getViewType(int position) {
        // With a single view type, getLayoutId and createViewHolder do not look at their type
        // argument.
        return 0;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        ShareViewHolder viewHolder = (ShareViewHolder) holder;
        // A new listener per bind keeps the captured position matched to the row that a recycled
        // holder now shows.
        viewHolder.containerLayout.setOnClickListener(new ShareItemClickListener(this, position));
        viewHolder.contentView.setText(items.get(position).getName());
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        ConstraintLayout containerLayout;

        public ShareViewHolder(View itemView) {
            super(itemView);
            containerLayout = (ConstraintLayout) itemView.findViewById(R.id.bg);
            contentView = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
