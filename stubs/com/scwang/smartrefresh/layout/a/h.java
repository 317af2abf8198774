// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk api.RefreshFooter (a View that is shown while loading more).
package com.scwang.smartrefresh.layout.a;

public interface h {
}
