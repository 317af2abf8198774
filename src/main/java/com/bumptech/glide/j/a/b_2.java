/*
 * Resetter for any pool object that leaves each instance unchanged.
 */
package com.bumptech.glide.j.a;

import android.support.annotation.NonNull;

class b_2 implements a_2.d<Object> {
    @Override
    public void a(@NonNull Object object) {
        // Do nothing.
    }
}
