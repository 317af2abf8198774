/*
 * Renders one row per AnswerBean as an option label ("name  title"). Once the bean is open, the
 * row also shows a progress bar and a count line, coloured by whether the option is checked,
 * selected or neither. BaseListAdapter supplies items, context and the layout and holder hooks;
 * this class returns one layout and one holder type and fills the holder in bindItemHolder. A tap
 * on the row background hands the row position to a CallbackClickListener built with this adapter.
 */
package com.norvarel.xingshuo.v.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.AnswerBean;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class AnswerAdapter extends BaseListAdapter<AnswerBean> {

    public AnswerAdapter(List<AnswerBean> items, Context context) {
        super(items, context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new AnswerViewHolder(view);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {

        // The instanceof guard means a holder of any other type is left untouched.
        if (holder instanceof AnswerViewHolder) {
            AnswerBean answerBean = items.get(position);
            AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            viewHolder.answerView.setText(answerBean.getOption_name() + "  " + answerBean.getOption_title());

            // Open rows show the result: a white background with the progress bar and count
            // visible. Visibility is set on both branches, so a recycled holder never keeps the
            // previous row's state.
            if (answerBean.isOpen()) {

                viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.withe));
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.numberView.setVisibility(View.VISIBLE);

                // parseInt throws NumberFormatException if num is null or not an integer string,
                // and the same holds for nums below. With num "0", 100 goes to both a and b. With
                // num "40" and nums "0", 40 goes to both. With num "40" and nums "12", a gets 40
                // and b gets 12.
                if (Integer.parseInt(answerBean.getNum()) == 0) {

                    viewHolder.progressBar.a(100);
                    viewHolder.progressBar.b(100);

                } else {


                    viewHolder.progressBar.a(Integer.parseInt(answerBean.getNum()));

                    if (Integer.parseInt(answerBean.getNums()) == 0) {
                        viewHolder.progressBar.b(Integer.parseInt(answerBean.getNum()));
                    } else {
                        viewHolder.progressBar.b(Integer.parseInt(answerBean.getNums()));
                    }

                }

                // The count text is nums followed by 人, even when nums was "0" and num was used
                // for b above.
                viewHolder.numberView.setText(answerBean.getNums() + "人");

                // Colour priority: is_check equal to "1" wins over isSelector, which wins over the
                // default grey scheme, and exactly one branch runs. The literal comes first in
                // equals, so a null is_check falls through to the later branches.
                if ("1".equals(items.get(position).getIs_check())) {
                    viewHolder.progressBar.i(context.getResources().getColor(R.color.blue));
                    viewHolder.progressBar.e(context.getResources().getColor(R.color.prograssbg));
                    viewHolder.answerView.setTextColor(context.getResources().getColor(R.color.withe));
                    viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.withe));


                } else if (answerBean.isSelector()) {
                    viewHolder.progressBar.i(context.getResources().getColor(R.color.prograssyellow));
                    viewHolder.progressBar.e(context.getResources().getColor(R.color.prograssbgyellow));
                    viewHolder.answerView.setTextColor(context.getResources().getColor(R.color.withe));
                    viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.withe));
                } else {
                    viewHolder.progressBar.i(context.getResources().getColor(R.color.color_236));
                    viewHolder.progressBar.e(context.getResources().getColor(R.color.withe));
                    viewHolder.answerView.setTextColor(context.getResources().getColor(R.color.color_179));
                    viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.color_179));
                }


            } else {

                // Closed rows hide the progress bar and count, so a and b are not updated here.
                // The background drawable and the answer text colour alone show whether the option
                // is selected.
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.numberView.setVisibility(View.GONE);

                if (answerBean.isSelector()) {
                    viewHolder.background.setBackgroundResource(R.drawable.retangle_withe_blue60);
                    viewHolder.answerView.setTextColor(context.getResources().getColor(R.color.blue));
                } else {
                    viewHolder.background.setBackgroundResource(R.drawable.retangle_whithegray_60);
                    viewHolder.answerView.setTextColor(context.getResources().getColor(R.color.textcolor));
                }

            }

            // A new listener is built on every bind so it carries the position this holder now
            // shows.
            viewHolder.background.setOnClickListener(new CallbackClickListener(this, position));

        }

    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_answer;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    /**
     * Looks up its four views by id once, when the holder is created; bindItemHolder only reads
     * these fields.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        ZzHorizontalProgressBar progressBar;
        RelativeLayout background;
        TextView answerView;
        TextView numberView;


        public AnswerViewHolder(View itemView) {
            super(itemView);
            progressBar = (ZzHorizontalProgressBar) itemView.findViewById(R.id.progress);
            background = (RelativeLayout) itemView.findViewById(R.id.bg);
            numberView = (TextView) itemView.findViewById(R.id.num);
            answerView = (TextView) itemView.findViewById(R.id.answer);
        }
    }

}
