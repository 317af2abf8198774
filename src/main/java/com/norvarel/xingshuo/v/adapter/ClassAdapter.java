/*
 * Lists categories, each with a name, an icon loaded by Glide and a selected look. All rows share
 * one layout and the TYPE_ITEM view type. A tap on a row's background goes to an
 * AdapterItemClickListener holding that row's position.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;

import java.util.List;

public class ClassAdapter extends BaseListAdapter<Classbean> {
    /**
     * items is a raw List, but binding reads its elements as Classbean, so other element types
     * throw ClassCastException there.
     */
    public ClassAdapter(List items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType) {
        return new ClassViewHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_class;
    }

    @Override
    public int getViewType(int position) {
        return TYPE_ITEM;
    }
    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        if (getViewType(position) == TYPE_ITEM) {
            ((ClassViewHolder) holder).titleView.setText(items.get(position).getName());
            ((ClassViewHolder) holder).backgroundView.setOnClickListener(new AdapterItemClickListener(this, position));
            // Selected rows get the blue rectangle. Other rows have the background cleared with
            // resource 0, which matters because holders are recycled. The text colour resource is
            // the same in both branches.
            if(items.get(position).isSelector()){
                ((ClassViewHolder) holder).titleView.setBackgroundResource(R.drawable.retangle_blue);
                ((ClassViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.withe));
            } else {
                ((ClassViewHolder) holder).titleView.setBackgroundResource(0);
                ((ClassViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.withe));
            }

            // Glide loads the icon source asynchronously into the round image view.
            Glide.with(context).load(items.get(position).getIcon()).into(((ClassViewHolder) holder).iconView);

        }
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        PercentTextView titleView;
        ConstraintLayout backgroundView;
        RoundImageView iconView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            titleView = (PercentTextView) itemView.findViewById(R.id.title);
            backgroundView = (ConstraintLayout) itemView.findViewById(R.id.bg);
            iconView = (RoundImageView) itemView.findViewById(R.id.ivbg);
        }
    }
}
