package com.bumptech.glide.j.a;

import android.support.a.ag;

/**
 * Ignores every object, so one instance can serve any element type.
 */
class b_2 implements a_2.d<Object> {
    @Override
    public void a(@ag Object object) {
        // Do nothing.
    }
}
