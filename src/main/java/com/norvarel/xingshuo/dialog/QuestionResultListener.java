/*
 * Result callback for an AnswerDialog's question. On success it closes the loading resultDialog,
 * replaces the countdown timer with an answer mark, copies the returned per-option counts into the
 * owner's option list and refreshes the adapter. On error it only closes resultDialog.
 */
package com.norvarel.xingshuo.dialog;

import android.view.View;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.AnswerBean;
import com.norvarel.xingshuo.m.bean.QuestionBean;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.List;

class QuestionResultListener implements OnDataStateListener {

    final AnswerDialog owner;

    QuestionResultListener(AnswerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void getData(Object data) {

        owner.resultDialog.dismiss();

        owner.answerLogo.setVisibility(View.VISIBLE);
        owner.timer.setVisibility(View.GONE);
        // When the owner is locked the mark is always sure_green. Otherwise no selection
        // (selectedIndex -1) gives error_blue, and a selection gives sure_green only when that
        // option's is_check is "1".
        if (owner.locked) {
            owner.answerLogo.setBackgroundResource(R.drawable.sure_green);
        } else {
            if (owner.selectedIndex == -1) {
                owner.answerLogo.setBackgroundResource(R.drawable.error_blue);
            } else {
                if (owner.options.get(owner.selectedIndex).getIs_check().equals("1")) {
                    owner.answerLogo.setBackgroundResource(R.drawable.sure_green);
                } else {
                    owner.answerLogo.setBackgroundResource(R.drawable.error_blue);
                }
            }
        }

        QuestionBean questionBean = (QuestionBean) data;
        // Every local option is marked open and gets the question's getNums value. It is then
        // matched to the returned options by option_name: a local "A" whose returned "A" has nums
        // 12 gets setNums(12), and an unmatched name keeps its old count. When getOption is null,
        // only the first two steps run.
        for (int i = 0; i < owner.options.size(); i++) {

            owner.options.get(i).setOpen(true);
            owner.options.get(i).setNum(questionBean.getNums());
            List<AnswerBean> ops = questionBean.getOption();
            if (ops != null) {
                for (int j = 0; j < ops.size(); j++) {
                    if (owner.options.get(i).getOption_name().equals(ops.get(j).getOption_name())) {
                        owner.options.get(i).setNums(ops.get(j).getNums());
                    }
                }
            }

        }

        owner.optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {

        owner.resultDialog.dismiss();

    }

}
