package com.bumptech.glide.j.a;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates new {@link List} objects to be stored in bounded pools.
 *
 * @param <T> The type of object to return in a new {@link List}.
 */
class c_2<T> implements a_2.a_3<List<T>> {
    @NonNull
    @Override
    public List<T> b() {
        // Each call returns a new, empty ArrayList, so no two pooled entries share one list.
        return a();
    }

    @NonNull
    public List<T> a() {
        return new ArrayList<>();
    }
}
