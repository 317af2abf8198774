// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk listener.OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.l;

public interface e extends d {
    /** A load-more has started (pulled up). */
    void a(l refreshLayout);
}
