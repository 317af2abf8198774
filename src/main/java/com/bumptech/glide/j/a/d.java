package com.bumptech.glide.j.a;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Clears lists before they are returned to the pool.
 *
 * @param <T> The type of object the cleared {@link List} will contain.
 */
class d<T> implements a_2.d<List<T>> {
    @Override
    public void a(@NonNull List<T> object) {
        // Empties the list so the next borrower starts with zero elements.
        object.clear();
    }
}
