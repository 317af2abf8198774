// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk api.RefreshHeader (a View that is shown while refreshing).
package com.scwang.smartrefresh.layout.a;

public interface i {
}
