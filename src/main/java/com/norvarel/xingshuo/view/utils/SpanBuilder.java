/*
 * Builds styled text through one static SpannableStringBuilder, returning a lazily created
 * singleton from each step so calls chain. Start a chain with clear(), which creates the instance;
 * text() returns instance as is, which is null until getInstance() or clear() has run. All callers
 * share the builder, so a new chain discards the previous result, and getBuilder() returns
 * whatever was built last.
 */
package com.norvarel.xingshuo.view.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {
    private volatile static SpanBuilder instance = null;

    public static SpanBuilder getInstance() {
        if (instance == null) {
            synchronized (SpanBuilder.class) {
                if (instance == null) {
                    instance = new SpanBuilder();
                }
            }
        }
        return instance;
    }

    private static SpannableStringBuilder builder;

    /**
     * Starts a new chain: empties the builder and makes sure the instance exists.
     */
    public static SpanBuilder clear() {
        builder = new SpannableStringBuilder();
        return getInstance();
    }

    public static SpanBuilder text(String text) {
        builder = new SpannableStringBuilder(text);
        return instance;
    }

    public static SpanBuilder colorSpan(Context context, int start, int end, int res) {
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(res)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return instance;
    }

    public static SpanBuilder sizeSpan(Context context, int sp, int start, int end) {
        // sp is halved with integer division and applied in dip, so 28 gives 14 and 29 also gives
        // 14.
        builder.setSpan(new AbsoluteSizeSpan(sp / 2, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return instance;
    }

    public static SpannableStringBuilder getBuilder(){
        return builder;
    }
}
