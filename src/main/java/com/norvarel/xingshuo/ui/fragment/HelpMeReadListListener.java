/*
 * Replaces the fragment's helpList with the result of a direct list request and redraws it. ob
 * must be a collection of HelpMeReaad because of the unchecked cast; errors do nothing.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.HelpMeReaad;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class HelpMeReadListListener implements OnDataStateListener {
    final HelpMeReadFragment fragment;

    HelpMeReadListListener(HelpMeReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object ob) {
        fragment.helpList.clear();
        fragment.helpList.addAll((Collection<? extends HelpMeReaad>) ob);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {

    }
}
