/*
 * Forwards taps on a question row to the adapter's itemClickListener with the row position. It
 * holds the bean itself, so the sent check reads the bean's state at tap time, and it does nothing
 * while no listener is set.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

import com.norvarel.xingshuo.m.bean.QuestionBean;

class QuestionClickListener implements View.OnClickListener {
    final QuestionAdapter adapter;
    final QuestionBean bean;
    final int position;

    QuestionClickListener(QuestionAdapter adapter, QuestionBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // questions already sent are not clickable
        if (bean.isSend()){
            return;
        }
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.setUnreadCount(position);
        }
    }
}
