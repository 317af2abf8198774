/*
 * Reports a click to the itemClickListener of the AnswerAdapter it holds, passing the position
 * fixed at construction, and ignores the click while that listener is null.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

 class CallbackClickListener implements View.OnClickListener {
     final AnswerAdapter listener;
     final int position;

     CallbackClickListener(AnswerAdapter listener, int position) {
         this.listener = listener;
         this.position = position;
     }

     @Override
     public void onClick(View v) {
         if (listener.itemClickListener != null) {
             listener.itemClickListener.setUnreadCount(position);
         }
     }
 }
