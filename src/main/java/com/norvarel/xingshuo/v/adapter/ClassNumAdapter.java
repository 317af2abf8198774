/*
 * Shows Classbean entries as selectable name chips. A selected entry turns blue on a blue-outlined
 * background and may show an extra state label; unselected entries use the default text colour and
 * a plain background. There is one layout and one holder type, and each bind attaches a
 * ClassNumClickListener carrying the row position to the row background.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class ClassNumAdapter extends BaseListAdapter<Classbean> {

    public ClassNumAdapter(List<Classbean> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ClassNumViewHolder(view);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ClassNumViewHolder) {

            ClassNumViewHolder viewHolder = (ClassNumViewHolder) holder;
            viewHolder.nameView.setText(items.get(position).getName());

            // The state label appears only when the entry is both selected and has state set; an
            // unselected entry always hides it.
            if(items.get(position).isSelector()){
                if(items.get(position).isState()){
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.stateView.setVisibility(View.GONE);
                }
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.blue));
                viewHolder.nameView.setBackgroundResource(R.drawable.retangle_withe_blue);
            }else{
                // Both branches set visibility, text colour and background, so a recycled holder
                // never keeps the previous row's selection look.
                viewHolder.stateView.setVisibility(View.GONE);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.textcolor));
                viewHolder.nameView.setBackgroundResource(R.drawable.retangle_f6f7f9);
            }

            viewHolder.background.setOnClickListener(new ClassNumClickListener(this, position));

        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_num;
    }

    @Override
    public int getViewType(int position) {
        // Always 0, so viewType never chooses a layout or holder here.
        return 0;
    }

    public class ClassNumViewHolder extends RecyclerView.ViewHolder {

        PercentTextView nameView;
        PercentTextView stateView;
        ConstraintLayout background;

        public ClassNumViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.redsendname);
            stateView = itemView.findViewById(R.id.state);
            background = itemView.findViewById(R.id.bg);

        }
    }

}
