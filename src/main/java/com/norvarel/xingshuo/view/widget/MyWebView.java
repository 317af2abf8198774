/*
 * WebView that measures its height without limit, so it takes the full height of its content. It
 * also stores a scroll-change listener in a field instead of handing it to the superclass.
 */
package com.norvarel.xingshuo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class MyWebView extends WebView {
    /**
     * Set only through the override below; since that method does not call super, the platform
     * never receives this listener.
     */
    private View.OnScrollChangeListener scrollChangeListener;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //将高度MeasureSpec设为AT_MOST最大值，使内容完全展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }
}
