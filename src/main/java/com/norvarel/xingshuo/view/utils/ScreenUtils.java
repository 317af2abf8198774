/*
 * Reads screen size from the context's display metrics.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;

/**
 * Screen measurements.
 */
public class ScreenUtils {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        // The width in the current orientation, so it swaps with the height when the device
        // rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
