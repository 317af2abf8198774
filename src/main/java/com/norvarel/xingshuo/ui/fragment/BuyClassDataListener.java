/*
 * Success and error callback for BuyClassFragment's purchased-class request. It merges the
 * returned page into the fragment's items according to firstLoad and the refresh layout's n() and
 * o() results, then notifies the adapter. An error shows a toast, calls k() or l() to match those
 * results and, in the o() case, steps page back by one.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.norvarel.xingshuo.m.bean.MyBuyClassInfo;
import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;
import com.norvarel.xingshuo.view.utils.AppLog;

import java.util.List;

class BuyClassDataListener implements OnDataStateListener {

    final BuyClassFragment owner;

    BuyClassDataListener(BuyClassFragment fragment) {
        owner = fragment;
    }

    @Override
    public void getData(Object data) {
        List<MyBuyClassInfo> list = (List<MyBuyClassInfo>) data;
        // On the first load, and again when n() is true, an empty result becomes one placeholder
        // with setEmpty(true), so 0 results still leave items with size 1.
        if (owner.firstLoad) {
            owner.firstLoad = false;
            if (list.size() == 0) {
                owner.items.clear();
                MyBuyClassInfo info = new MyBuyClassInfo();
                info.setEmpty(true);
                owner.items.add(info);
            } else {
                owner.items.clear();
                owner.items.addAll((List<MyBuyClassInfo>) data);
            }
        }
        if (owner.refreshLayout.n()) {
            owner.refreshLayout.k();
            if (list.size() == 0) {
                owner.items.clear();
                MyBuyClassInfo info = new MyBuyClassInfo();
                info.setEmpty(true);
                owner.items.add(info);
            } else {
                owner.items.clear();
                owner.items.addAll((List<MyBuyClassInfo>) data);
            }
        }
        // When o() is true the page is appended after the existing items instead of replacing
        // them.
        if (owner.refreshLayout.o()) {
            owner.refreshLayout.l();
            int length = owner.items.size();
            owner.items.addAll(length, (List<MyBuyClassInfo>) data);
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        AppLog.showToast(owner.getContext(), error);
        if (owner.refreshLayout.n()) {
            owner.refreshLayout.k();
        }
        if (owner.refreshLayout.o()) {
            owner.refreshLayout.l();
            owner.page--;
        }
    }

}
