/*
 * Re-requests the ranking when its b callback fires; RankDataListener then replaces both the list
 * and the header.
 */
package com.norvarel.xingshuo.ui.fragment;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.d;

class RankRefreshListener implements d {
    final RankFragment rankFragment;

    RankRefreshListener(RankFragment rankFragment) {
        this.rankFragment = rankFragment;
    }

    // Pull-to-refresh reloads the ranking
    @Override
    public void b(l refreshLayout) {
        rankFragment.requestRanks();
    }
}
