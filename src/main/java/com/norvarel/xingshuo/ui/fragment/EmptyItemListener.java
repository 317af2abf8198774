/*
 * A WorkBookAdapter item listener that ignores every action, so a tap on any position has no
 * effect.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.v.adapter.WorkBookAdapter;

class EmptyItemListener implements WorkBookAdapter.WorkBookItemListener {
    final HomeFragment fragment;
    EmptyItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemAction(int position) {
    }
}
