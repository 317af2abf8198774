// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk api.DefaultRefreshFooterCreator.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {
    /** Builds the footer of a new refresh layout. */
    h a(Context context, l layout);
}
