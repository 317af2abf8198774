/*
 * Records each check box toggle in the adapter's checkedItems map, keyed by the Integer position
 * the bind step stored in the box's tag before attaching this listener.
 */
package com.norvarel.xingshuo.v.adapter;

import android.widget.CompoundButton;

class BookShelfCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BookShelfAdapter adapter;

    BookShelfCheckedChangeListener(BookShelfAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int thisPosition = (Integer) buttonView.getTag();
        if (isChecked) {
            adapter.checkedItems.put(thisPosition, true);
        } else {
            adapter.checkedItems.delete(thisPosition);}
    }
}
