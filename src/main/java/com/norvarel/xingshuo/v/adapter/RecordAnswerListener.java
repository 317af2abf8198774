/*
 * Click handler for a record row's answer button; it keeps the RecordAdapter it was built for.
 */
package com.norvarel.xingshuo.v.adapter;

import android.view.View;

class RecordAnswerListener implements View.OnClickListener{

    final RecordAdapter adapter;

    RecordAnswerListener(RecordAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
