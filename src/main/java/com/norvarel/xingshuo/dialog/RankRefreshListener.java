/*
 * Refresh callbacks for RankListDialog that adjust its page counter and reload; for example, from
 * page 3, a moves to page 4 and b returns to page 1.
 */
package com.norvarel.xingshuo.dialog;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.g.e;

class RankRefreshListener implements e {
    final RankListDialog dialog;

    RankRefreshListener(RankListDialog dialog) {
        this.dialog = dialog;
    }

    // load the next page
    @Override
    public void a(l layout) {
        dialog.page += 1;
        dialog.loadRankList();
    }

    // reload from the first page
    @Override
    public void b(l layout) {
        dialog.page = 1;
        dialog.loadRankList();
    }
}
