/*
 * Header factory registered in AppAplication's static block; each call first passes the primary
 * and white color resources to the layout's c method, then returns a new q.
 */
package com.norvarel.xingshuo;

import android.content.Context;

import com.scwang.smartrefresh.header.q;
import com.scwang.smartrefresh.layout.a.l;

final class RefreshHeaderFactory implements com.scwang.smartrefresh.layout.a.d {

    @Override
    public com.scwang.smartrefresh.layout.a.i a(Context context, l layout) {
        layout.c(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
        return new q(context);
    }
}
