/*
 * Holds a callback type through which a tab or page change reports the newly selected index.
 */
package com.norvarel.xingshuo.view.utils;

/**
 * Callback types for page/tab changes.
 */
public class PageChangeHelper {

    /**
     * Told the index of the tab that became selected.
     */
    public interface PageSelectListener {
        void onTabSelected(int position);
    }
}
