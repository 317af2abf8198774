package com.norvarel.xingshuo.dialog;

import com.norvarel.xingshuo.m.interfaces.OnDataStateListener;

import java.util.Collection;

class RankDataListener implements OnDataStateListener {
    final RankListDialog dialog;

    RankDataListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Errors only end the loading or refreshing state, and a failed load-more steps the page back,
     * so the rows already shown stay as they are.
     */
    @Override
    public void error(String message) {
        if (dialog.refreshLayout.o()) {
            dialog.page--;
            dialog.refreshLayout.l();
        } else if (dialog.refreshLayout.n()) {
            dialog.refreshLayout.k();
        }
    }

    /**
     * data is cast to a raw Collection, and anything else throws ClassCastException. When o() is
     * true the new rows are appended; otherwise they replace the list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void getData(Object data) {
        if (dialog.refreshLayout.o()) {
            dialog.refreshLayout.l();
            int i = dialog.rankItems.size();
            dialog.rankItems.addAll(i, (Collection) data);
        } else {
            if (dialog.refreshLayout.n()) {
                dialog.refreshLayout.k();
            }
            dialog.rankItems.clear();
            dialog.rankItems.addAll((Collection) data);
        }
        dialog.rankAdapter.notifyDataSetChanged();
    }
}
