// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk api.DefaultRefreshHeaderCreator.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface d {
    /** Builds the header of a new refresh layout. */
    i a(Context context, l layout);
}
