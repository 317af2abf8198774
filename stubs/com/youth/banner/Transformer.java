// Stand-in for banner 1.4 (com.youth.banner, not served): the page animations callers pick (here the
// pages just slide).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    /**
     * Accordion is a no-op here, unlike banner's accordion fold.
     */
    public static Class<? extends ViewPager.PageTransformer> Accordion = PlainTransformer.class;

    public static class PlainTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
