// Stand-in for SmartRefreshLayout 1.x (not served): the shrunk api.RefreshLayout, with the members callers use.
package com.scwang.smartrefresh.layout.a;

public interface l {
    /** Enables or disables load-more (pull up). */
    l a(boolean enabled);

    /** Enables or disables refresh (pull down). */
    l b(boolean enabled);

    /** Primary (and accent) colours of the header and footer, as colour resource ids. */
    l c(int... colorIds);

    /** Ends a refresh. */
    l k();

    /** Ends a load-more. */
    l l();

    /** True while a refresh runs. */
    boolean n();

    /** True while a load-more runs. */
    boolean o();
}
