/*
 * Keeps a ViewPager and its tab row in step. init sets a click listener on each tab view that
 * moves the pager, registers this object as the pager's page listener, and paints the current
 * page. Every later page change, from a tap or a swipe, goes through onPageSelected, which
 * recolours texts, toggles indicators and tells the listener. The lists passed in are indexed by
 * page position and are read, not copied.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.ui.listener.UnreadCountView;

import java.util.List;

/**
 * Joins a row of tabs to a ViewPager. Tapping tab i shows page i; whenever page i is selected,
 * tab text i takes the first colour and the others the second, indicator i (if indicators are
 * given) is shown and the others hidden, and the listener is told i. The lists are in page order.
 */
public class TabSwitcher implements ViewPager.OnPageChangeListener {
    private final Context context;
    private final int[] colors;
    private final List<View> indicators;
    private final ViewPager viewPager;
    private final List<View> tabs;
    private final List<? extends TextView> texts;
    /**
     * Only its setUnreadCount is called, and it receives the selected page index.
     */
    private UnreadCountView listener;

    /**
     * @param colors     colour resources: selected, then unselected
     * @param indicators views shown under the selected tab only; may be null
     * @param tabs       the views tapped to switch
     * @param texts      the tab texts that change colour
     */
    public TabSwitcher(Context context, int[] colors, List<View> indicators, ViewPager viewPager,
                       List<View> tabs, List<? extends TextView> texts) {
        this.context = context;
        this.colors = colors;
        this.indicators = indicators;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.texts = texts;
    }

    public TabSwitcher(int[] colors, List<View> indicators, ViewPager viewPager, List<View> tabs,
                       List<? extends TextView> texts, Context context) {
        this(context, colors, indicators, viewPager, tabs, texts);
    }

    /**
     * Wires the tabs and the pager and shows the pager's current page as selected.
     */
    public void init() {
        // Each tab gets its own index, so tabs must be listed in page order.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setOnClickListener(new TabClick(i));
        }
        viewPager.addOnPageChangeListener(this);
        // Painted directly because adding a page listener does not report the page already shown.
        showSelected(viewPager.getCurrentItem());
    }

    public void setup() {
        init();
    }

    /**
     * Told the index of every page that becomes selected.
     */
    public void setTabListener(UnreadCountView listener) {
        this.listener = listener;
    }

    public void setOnTabChangeListener(UnreadCountView listener) {
        setTabListener(listener);
    }

    public void setOnTabSelectedListener(UnreadCountView listener) {
        setTabListener(listener);
    }

    public void setOnSwitchListener(UnreadCountView listener) {
        setTabListener(listener);
    }

    private void showSelected(int position) {
        // Colours are resolved on every change, so colors must hold at least two resource ids.
        int selected = ContextCompat.getColor(context, colors[0]);
        int normal = ContextCompat.getColor(context, colors[1]);
        for (int i = 0; i < texts.size(); i++) {
            texts.get(i).setTextColor(i == position ? selected : normal);
        }
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                // INVISIBLE keeps each hidden indicator's space, so the tab row does not shift.
                indicators.get(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        showSelected(position);
        if (listener != null) {
            // Not called from init, so the listener hears only changes after setup.
            listener.setUnreadCount(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class TabClick implements View.OnClickListener {
        private final int position;

        TabClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Choosing the page already shown raises no page change, so neither colours nor
            // listener are touched.
            viewPager.setCurrentItem(position);
        }
    }
}
