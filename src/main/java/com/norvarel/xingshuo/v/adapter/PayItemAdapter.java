/*
 * Lists payment options as rows of a single type. Each row is styled as selected or unselected
 * from its isSelector flag and shows its name and an amount prefixed with ¥. A tap on a row's
 * background goes through PayItemClickListener to the base adapter's itemClickListener with that
 * row's position. The selected flag is not changed here, so whoever handles the tap must update
 * the beans and rebind for the styling to move.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.PayitemBean;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class PayItemAdapter extends BaseListAdapter<PayitemBean> {
    public PayItemAdapter(List<PayitemBean> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new PayItemHolder(itemView);
    }

    @Override
    public int getViewType(int position) {
        // Every row uses the single payment layout that getLayoutId returns.
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof PayItemHolder) {
            PayitemBean item=items.get(position);
            // Both branches set the amount colour, the name colour and the background, so a
            // recycled holder never keeps the previous row's selected look.
            if(items.get(position).isSelector()){
                ((PayItemHolder) holder).moneyView.setTextColor(context.getResources().getColor(R.color.withe));
                ((PayItemHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.withe));
                ((PayItemHolder) holder).bgView.setBackgroundResource(R.drawable.retangle_blue);
            }else {
                ((PayItemHolder) holder).moneyView.setTextColor(context.getResources().getColor(R.color.colot_153));
                ((PayItemHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.textcolor));
                ((PayItemHolder) holder).bgView.setBackgroundResource(R.drawable.retangle_gray);
            }
            ((PayItemHolder) holder).nameView.setText(item.getName());
            ((PayItemHolder) holder).moneyView.setText("¥"+item.getMoney());

            ((PayItemHolder) holder).bgView.setOnClickListener(new PayItemClickListener(this,position));


        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_payitem;
    }


    public class PayItemHolder extends RecyclerView.ViewHolder{
        PercentTextView nameView;
        PercentTextView moneyView;
        ConstraintLayout bgView;

        public PayItemHolder(View itemView) {
            super(itemView);
            moneyView=itemView.findViewById(R.id.money);
            nameView=itemView.findViewById(R.id.redsendname);
            bgView=itemView.findViewById(R.id.bg);
        }
    }

}
