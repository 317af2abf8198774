/*
 * Adds nothing to CustomViewPager. Both constructors pass straight through; the second is the one
 * layout inflation calls with the XML attributes.
 */
package com.norvarel.xingshuo.v.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.norvarel.xingshuo.view.widget.CustomViewPager;

/**
 * The same pager as view.widget.CustomViewPager, under the name the free-class and
 * course-management layouts use.
 */
public class MyCustomViewPager extends CustomViewPager {

    public MyCustomViewPager(Context context) {
        super(context);
    }

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
