/*
 * Lists MoneyInfo records as a type, remark, creation time and an amount. Rows whose bean is
 * flagged empty are rendered through the shared empty layout. The empty row's image and caption
 * come from the MoneyInfo itself (getImageId and getDescribe), so whoever builds the list also
 * builds the placeholder bean. No click handling is attached to any row.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.MoneyInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class MoneyAdapter extends BaseListAdapter<MoneyInfo> {

    public MoneyAdapter(List<MoneyInfo> items, Context context) {
        super(items, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return R.layout.empty;
        }
        return R.layout.adapter_money;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(view);
        } else {
            return new MoneyViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // The bean's isEmpty flag picks the type, and getLayoutId and createViewHolder branch on
        // it in the same way.
        if (items.get(position).isEmpty()) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // Fetched once and used by whichever holder branch applies below.
        MoneyInfo info = items.get(position);

        if (holder instanceof EmptyHolder) {
            EmptyHolder holder1 = (EmptyHolder) holder;
            // getImageId is used as a drawable resource id for the logo's background.
            holder1.emptyLogo.setBackgroundResource(info.getImageId());
            holder1.emptyName.setText(info.getDescribe());
        }

        if(holder instanceof MoneyViewHolder){
            MoneyViewHolder holder1 = (MoneyViewHolder) holder;
            // Every text field is overwritten on each bind, so a recycled row shows only this
            // record's values.
            holder1.typeView.setText(info.getChange_type());
            holder1.describeView.setText(info.getRemark());
            holder1.timeView.setText(info.getCreate_time());
            // If both change_money and change_votes are non-empty, votes are written last and are
            // what shows. If both are empty, moneyView is left blank.
            holder1.moneyView.setText("");
            if(!TextUtils.isEmpty(info.getChange_money())){
                holder1.moneyView.setText(info.getChange_money());
            }
            if(!TextUtils.isEmpty(info.getChange_votes())){
                holder1.moneyView.setText(info.getChange_votes());
            }
        }
    }

    public class MoneyViewHolder extends RecyclerView.ViewHolder {

        PercentTextView typeView;
        PercentTextView describeView;
        PercentTextView timeView;
        PercentTextView moneyView;

        public MoneyViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.type);
            describeView = itemView.findViewById(R.id.describe);
            timeView = itemView.findViewById(R.id.time);
            moneyView = itemView.findViewById(R.id.money);
        }
    }

}
