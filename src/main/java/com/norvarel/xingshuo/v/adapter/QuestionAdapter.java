/*
 * Lists questions in one layout, each row with a one-based number, a text, a selector icon and a
 * sent label. Each bind sets every view's content and visibility from the QuestionBean, so
 * recycled rows carry nothing over. It also attaches a QuestionClickListener that holds the bean
 * and the position, so taps on sent questions can be ignored.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter extends BaseListAdapter<QuestionBean> {
    public QuestionAdapter(List<QuestionBean> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new QuestionHolder(itemView);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof QuestionHolder){
            QuestionBean item=items.get(position);
            ((QuestionHolder) holder).numberView.setText(""+(position+1));
            // A non-empty title is shown; otherwise the text falls back to question_title.
            if(!TextUtils.isEmpty(item.getTitle())) {
                ((QuestionHolder) holder).contentView.setText(item.getTitle());
            }else {
                ((QuestionHolder) holder).contentView.setText(item.getQuestion_title());}
            // Both branches set visibility, so the selector and sent-label states do not leak
            // between recycled rows.
            if (item.getIsBoolean()) {
                ((QuestionHolder) holder).selectorView.setVisibility(View.VISIBLE);
            }else {
                ((QuestionHolder) holder).selectorView.setVisibility(View.GONE);
            }
            if (item.isSend()) {
                ((QuestionHolder) holder).sendLabelView.setVisibility(View.VISIBLE);
            }else {
                ((QuestionHolder) holder).sendLabelView.setVisibility(View.GONE);
            }

           ((QuestionHolder) holder).bgView.setOnClickListener(new QuestionClickListener(this,item,position));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_question;
    }

    @Override
    public int getViewType(int position) {
        // There is a single view type, and getLayoutId also ignores the type.
        return 0;
    }

    public class QuestionHolder extends RecyclerView.ViewHolder{
       LinearLayout sendLabelView;
       TextView numberView;
       LinearLayout bgView;
       TextView contentView;
       ImageView selectorView;

        public QuestionHolder(View itemView) {
            super(itemView);
            sendLabelView=itemView.findViewById(R.id.sendlable);
            bgView=itemView.findViewById(R.id.bg);
            contentView=itemView.findViewById(R.id.content);
            numberView=itemView.findViewById(R.id.num);
            selectorView=itemView.findViewById(R.id.selector);
        }
    }
}
