/*
 * Keeps MyBookAdapter's checkedItems in step with each row's checkbox, reading the row position
 * from the tag that bindItemHolder sets on the checkbox. Checking stores true and unchecking
 * removes the entry instead of storing false.
 */
package com.norvarel.xingshuo.v.adapter;

import android.widget.CompoundButton;

class BookCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MyBookAdapter adapter;

    BookCheckListener(MyBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton p, boolean isChecked) {

        int pos = (int) p.getTag();

        if (isChecked)
            adapter.checkedItems.put(pos, true);
        else
            adapter.checkedItems.delete(pos);

    }
}
