/*
 * Lists EnterpriseRecordInfo live records (直播记录). An item whose isEmpty() is true is shown as a
 * placeholder row reading 暂无直播记录~, and any other item as a record row. getViewType picks the type
 * from the item. getLayoutId and createViewHolder map it either to the empty layout with the
 * shared EmptyHolder or to RecordHolder. bindItemHolder fills in the start time, the answer
 * button's visibility and the click listeners. Row taps reach itemClickListener through
 * RecordClickListener with the position from bind time.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.EnterpriseRecordInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

/**
 * 功能：直播记录
 */
public class RecordAdapter extends BaseListAdapter<EnterpriseRecordInfo> {

    /**
     * Flag set through setMode and read when the answer button's visibility is decided during
     * binding.
     */
    private boolean mode;

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public RecordAdapter(List<EnterpriseRecordInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public int getLayoutId(int viewType) {

        if (viewType == TYPE_EMPTY) {

            return R.layout.empty;
        }

        return R.layout.adapter_enterpriserecordadapter;

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        if (viewType == TYPE_EMPTY) {

            return new EmptyHolder(view);

        } else {

            return new RecordHolder(view);
        }

    }

    @Override
    public int getViewType(int position) {

        if (items.get(position).isEmpty()) {

            return TYPE_EMPTY;
        }

        return TYPE_ITEM;

    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the item, so the record branch and the EmptyHolder
        // branch below never both run for the same position.
        int viewType = getViewType(position);

        if (viewType == TYPE_ITEM) {

            EnterpriseRecordInfo info = items.get(position);

            RecordHolder recordHolder = (RecordHolder) holder;

            recordHolder.startTime.setText(info.getStart_time());

            if ("1".equals(mode)) {

                if ("0".equals(info.getAnswer_id())) {//未回答

                    recordHolder.answer.setVisibility(View.VISIBLE);

                } else {

                    recordHolder.answer.setVisibility(View.GONE);
                }


            } else {

                recordHolder.answer.setVisibility(View.GONE);
            }

            // The listeners are created again on every bind, so the row listener carries the
            // current position.
            recordHolder.answer.setOnClickListener(new RecordAnswerListener(this));

            recordHolder.container.setOnClickListener(new RecordClickListener(this, position));

        }

        if (holder instanceof EmptyHolder) {

            EmptyHolder emptyHolder = (EmptyHolder) holder;

            emptyHolder.emptyLogo.setBackgroundResource(R.drawable.empty_class);

            emptyHolder.emptyName.setText("暂无直播记录~");
        }
    }

    public class RecordHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;

        PercentTextView stateLabel;

        PercentTextView startTime;

        TextView answer;

        ImageView arrow;

        public RecordHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.bg);
            stateLabel = itemView.findViewById(R.id.state);
            startTime = itemView.findViewById(R.id.classname);
            answer = itemView.findViewById(R.id.answer);
            arrow = itemView.findViewById(R.id.imageView38);

        }
    }
}
