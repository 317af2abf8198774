// Stand-in for banner 1.4 (com.youth.banner, not served): the page animations callers pick.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /** Folds the leaving page towards its outer edge and unfolds the coming one. */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(Math.max(0f, position < 0 ? 1f + position : 1f - position));
        }
    }
}
