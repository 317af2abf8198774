// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk listener.OnRefreshListener.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.l;

public interface d {
    /** A refresh has started (pulled down). */
    void b(l refreshLayout);
}
