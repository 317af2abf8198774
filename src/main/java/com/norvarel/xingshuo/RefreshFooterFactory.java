/*
 * Footer factory registered in AppAplication's static block; each call builds a new footer and
 * calls c with 20.0F on it.
 */
package com.norvarel.xingshuo;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.l;

final class RefreshFooterFactory implements com.scwang.smartrefresh.layout.a.b_2 {
    @Override
    public com.scwang.smartrefresh.layout.a.h a(Context context, l layout) {
        return new com.scwang.smartrefresh.layout.c.b_2(context).c(20.0F);
    }
}
